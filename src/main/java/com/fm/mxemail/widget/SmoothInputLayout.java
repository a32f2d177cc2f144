package com.fm.mxemail.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.fm.mxemail.R;

/**
 * Vertical layout holding an input field and an input pane (emoji / tools / attachments) that
 * takes the soft keyboard's place: showing the pane hides the keyboard, showing the keyboard
 * hides the pane. Once the keyboard has been seen (the layout shrinks under adjustResize), the
 * pane gets the keyboard's height, so switching does not move the input row.
 * The pane is the view named by attribute silInputPane, else the last child not holding the input
 * field; the input field is the view named by silInputView, else the focused or first EditText.
 */
public class SmoothInputLayout extends LinearLayout {
    private final int inputPaneId;
    private final int inputViewId;
    private final int keyboardThreshold;
    private int maxHeight;
    private int keyboardHeight;
    private boolean keyboardOpen;

    public SmoothInputLayout(Context context) {
        this(context, null);
    }

    public SmoothInputLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmoothInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs == null || attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "orientation") == null) {
            setOrientation(VERTICAL);
        }
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SmoothInputLayout);
        inputPaneId = a.getResourceId(R.styleable.SmoothInputLayout_silInputPane, View.NO_ID);
        inputViewId = a.getResourceId(R.styleable.SmoothInputLayout_silInputView, View.NO_ID);
        a.recycle();
        keyboardThreshold = (int) (120 * context.getResources().getDisplayMetrics().density);
    }

    private View getInputPane() {
        if (inputPaneId != View.NO_ID) {
            return findViewById(inputPaneId);
        }
        // The last child that does not hold the input field; none when every child holds it.
        View input = getInputView();
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (input == null || !isAncestor(child, input)) {
                return child;
            }
        }
        return null;
    }

    private static boolean isAncestor(View ancestor, View view) {
        for (Object v = view; v instanceof View; v = ((View) v).getParent()) {
            if (v == ancestor) {
                return true;
            }
        }
        return false;
    }

    private View getInputView() {
        if (inputViewId != View.NO_ID) {
            View view = findViewById(inputViewId);
            if (view != null) {
                return view;
            }
        }
        View focused = findFocus();
        if (focused instanceof EditText) {
            return focused;
        }
        return findEditText(this);
    }

    private static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findEditText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private InputMethodManager getImm() {
        return (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * Shows the pane in place of the keyboard. With focus true the input field keeps (or gets)
     * the focus, so the caret stays where it was.
     */
    public void showInputPane(boolean focus) {
        View pane = getInputPane();
        if (pane == null) {
            return;
        }
        if (keyboardHeight > 0) {
            ViewGroup.LayoutParams lp = pane.getLayoutParams();
            if (lp.height != keyboardHeight) {
                lp.height = keyboardHeight;
                pane.setLayoutParams(lp);
            }
        }
        pane.setVisibility(View.VISIBLE);
        View input = getInputView();
        if (input != null) {
            if (focus) {
                input.requestFocus();
            }
            getImm().hideSoftInputFromWindow(input.getWindowToken(), 0);
        } else {
            getImm().hideSoftInputFromWindow(getWindowToken(), 0);
        }
    }

    /**
     * Focuses the input field and opens the keyboard; the pane closes.
     */
    public void showKeyboard() {
        View input = getInputView();
        if (input != null) {
            input.requestFocus();
            getImm().showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
        }
        closeInputPane();
    }

    public void closeInputPane() {
        View pane = getInputPane();
        if (pane != null) {
            pane.setVisibility(View.GONE);
        }
    }

    public boolean isInputPaneOpen() {
        View pane = getInputPane();
        return pane != null && pane.getVisibility() == View.VISIBLE;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (oldw != 0 && w != oldw) {
            // A rotation or width change starts the height tracking again.
            maxHeight = 0;
        }
        maxHeight = Math.max(maxHeight, h);
        int diff = maxHeight - h;
        if (diff > keyboardThreshold) {
            // Shrunk by more than the threshold: the keyboard is up and diff is its height.
            keyboardHeight = diff;
            if (!keyboardOpen) {
                keyboardOpen = true;
                // Posted, because this runs inside a layout pass.
                post(this::closeInputPane);
            }
        } else {
            keyboardOpen = false;
        }
    }
}
