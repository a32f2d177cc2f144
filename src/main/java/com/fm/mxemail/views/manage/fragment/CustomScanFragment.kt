package com.fm.mxemail.views.manage.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.fm.mxemail.databinding.FragmentCustomScanBinding
import com.journeyapps.barcodescanner.CaptureManager

/**
 * 扫一扫: page 1 of CustomCaptureScanActivity. The camera decodes one code and hands it back to
 * the screen that started the scan (IntentIntegrator.parseActivityResult reads it); a code in a
 * gallery picture is read by CustomCaptureScanActivity itself (its result for this tab).
 */
class CustomScanFragment : Fragment() {

    companion object {
        private const val PICK_QR_IMAGE = 0x0c1d
    }

    private var inflate: FragmentCustomScanBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentCustomScanBinding.inflate(inflater, container, false)
        inflate = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = inflate ?: return
        // formats, camera and prompt as the IntentIntegrator of the calling screen asked for them
        binding.zxingBarcodeScanner.initializeFromIntent(requireActivity().intent)
        binding.zxingBarcodeScanner.decodeSingle { result ->
            val activity = activity ?: return@decodeSingle
            activity.setResult(Activity.RESULT_OK, CaptureManager.resultIntent(result, null))
            activity.finish()
        }
        binding.btnGallery.setOnClickListener {
            val pick = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
            pick.type = "image/*"
            // the activity's own result: it decodes the picture while this tab is shown
            requireActivity().startActivityForResult(pick, PICK_QR_IMAGE)
        }
    }

    override fun onResume() {
        super.onResume()
        inflate?.zxingBarcodeScanner?.resume()
    }

    override fun onPause() {
        super.onPause()
        inflate?.zxingBarcodeScanner?.pause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        inflate = null
    }
}
