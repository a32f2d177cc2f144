/*
 * Binds a CameraX back-camera preview and still-capture use case to the view lifecycle, and turns
 * either a saved shot or a gallery pick into a Uri passed to the result screen. The binding and
 * the capture use case exist only between onCreateView and onDestroyView. The camera listener does
 * nothing once the binding is cleared. The shutter does nothing until the provider has finished
 * binding and set imageCapture.
 */
package com.fm.mxemail.views.manage.fragment

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.fm.mxemail.R
import com.fm.mxemail.databinding.FragmentCustomNewCaptureBinding
import com.fm.mxemail.utils.CardScanUtil
import com.fm.mxemail.utils.ToastUtil

/**
 * 名片: page 0 of CustomCaptureScanActivity. The camera preview with a shutter, or a picture from
 * the gallery; the card picture goes to CaptureResultActivity (as its data Uri), which has it
 * recognised.
 */
class CustomNewCaptureFragment : Fragment() {

    companion object {
        /**
         * Request code matched in onActivityResult to tell the gallery pick apart from any other
         * result delivered to this fragment.
         */
        private const val PICK_CARD_IMAGE = 102
    }

    /**
     * Non-null only while the view exists; cleared in onDestroyView so the fragment does not keep
     * the view tree after it is torn down.
     */
    private var inflate: FragmentCustomNewCaptureBinding? = null
    /**
     * Set only after bindToLifecycle succeeds; while it is null the shutter is ignored.
     */
    private var imageCapture: ImageCapture? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentCustomNewCaptureBinding.inflate(inflater, container, false)
        inflate = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = inflate ?: return
        // Binding finishes asynchronously, so a shutter tap before it completes is a no-op.
        startCamera()
        binding.btnTakePicture.setOnClickListener { takePicture() }
        binding.btnGallery.setOnClickListener {
            val pick = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
            pick.type = "image/*"
            // Started from the fragment, so the result comes back to this fragment's
            // onActivityResult.
            startActivityForResult(pick, PICK_CARD_IMAGE)
        }
    }

    private fun startCamera() {
        val future = try {
            ProcessCameraProvider.getInstance(requireContext())
        } catch (e: IllegalStateException) {
            // CameraX has no camera implementation: the gallery still works
            ToastUtil.show(context, getString(R.string.capture_camera_error))
            return
        }
        // The provider future completes later; the listener runs on the main thread, where the
        // binding and the view lifecycle owner may be used.
        future.addListener({
            // The view may already be destroyed when the provider is ready; then nothing is bound.
            val view = inflate ?: return@addListener
            try {
                val provider = future.get()
                val preview = Preview.Builder().build()
                preview.setSurfaceProvider(view.cameraView.surfaceProvider)
                val capture = ImageCapture.Builder().build()
                // Use cases already bound to this provider are released so the back camera can be
                // bound afresh.
                provider.unbindAll()
                // Bound to the view lifecycle, so CameraX stops the camera when the view is
                // destroyed rather than when the fragment is.
                provider.bindToLifecycle(viewLifecycleOwner, CameraSelector.DEFAULT_BACK_CAMERA, preview, capture)
                imageCapture = capture
            } catch (e: Exception) {
                // no usable camera: the gallery still works
                ToastUtil.show(context, getString(R.string.capture_camera_error))
            }
        }, ContextCompat.getMainExecutor(requireContext()))
    }

    private fun takePicture() {
        val capture = imageCapture ?: return
        // The same File given to CardScanUtil's target becomes the Uri once the save succeeds.
        val file = CardScanUtil.takePhotoFile(requireContext())
        capture.takePicture(ImageCapture.OutputFileOptions.Builder(file).build(), ContextCompat.getMainExecutor(requireContext()),
            object : ImageCapture.OnImageSavedCallback {
                override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                    showResult(Uri.fromFile(file))
                }

                override fun onError(exception: ImageCaptureException) {
                    ToastUtil.show(context, getString(R.string.capture_camera_error))
                }
            })
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled picks and other request codes are ignored; a pick with no data Uri also does
        // nothing.
        if (requestCode == PICK_CARD_IMAGE && resultCode == Activity.RESULT_OK) {
            data?.data?.let { showResult(it) }
        }
    }

    private fun showResult(uri: Uri) {
        val intent = Intent()
        // Addressed by a class name string, so a wrong name shows up only when the activity is
        // started.
        intent.setClassName(requireContext(), "com.fm.mxemail.views.manage.activity.CaptureResultActivity")
        intent.data = uri
        startActivity(intent)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Both cleared together so a late camera callback or shutter tap finds nothing to act on.
        imageCapture = null
        inflate = null
    }
}
