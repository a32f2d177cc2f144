// Stand-in for the yyp rich-text editor (not served here): a WebView holding one contenteditable
// block, driven through document.execCommand. The HTML is mirrored on the Java side (getHtml) from
// every edit the page reports; commands sent before the page has loaded wait and run once it has.
package com.yyp.editor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class RichEditor extends WebView {

    private static final String PAGE = "<!DOCTYPE html><html><head>"
            + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1,user-scalable=no\">"
            + "<style>html,body{margin:0;padding:0}#editor{min-height:100%;outline:none;word-wrap:break-word}"
            + "#editor:empty:before{content:attr(placeholder);color:#9a9a9a}img{max-width:100%}</style></head>"
            + "<body><div id=\"editor\" contenteditable=\"true\"></div><script>"
            + "var ed=document.getElementById('editor');"
            + "function sync(){RichEditorBridge.onChange(ed.innerHTML);}"
            + "ed.addEventListener('input',sync);"
            + "function caretInside(){var s=window.getSelection();return s.rangeCount>0&&ed.contains(s.getRangeAt(0).startContainer);}"
            + "function caretAt(atEnd){ed.focus();var r=document.createRange();r.selectNodeContents(ed);r.collapse(!atEnd);"
            + "var s=window.getSelection();s.removeAllRanges();s.addRange(r);}"
            + "var RE={"
            + "setHtml:function(h){ed.innerHTML=h;sync();},"
            + "insertHtml:function(h){if(!caretInside()){caretAt(true);}document.execCommand('insertHTML',false,h);sync();},"
            + "exec:function(c){ed.focus();document.execCommand(c,false,null);sync();},"
            + "setPlaceholder:function(p){ed.setAttribute('placeholder',p);},"
            + "setFontSize:function(px){ed.style.fontSize=px+'px';},"
            + "setPadding:function(l,t,r,b){document.body.style.padding=t+'px '+r+'px '+b+'px '+l+'px';},"
            + "blur:function(){ed.blur();},"
            + "focusFirst:function(){caretAt(false);},"
            + "removeById:function(id){var e=document.getElementById(id);if(e&&ed.contains(e)){e.parentNode.removeChild(e);sync();}}"
            + "};</script></body></html>";

    private volatile String html = "";
    private String text;
    private boolean ready;
    private final List<String> pending = new ArrayList<>();

    public RichEditor(Context context) {
        this(context, null);
    }

    public RichEditor(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.webViewStyle);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public RichEditor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new Bridge(), "RichEditorBridge");
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                ready = true;
                List<String> queued = new ArrayList<>(pending);
                pending.clear();
                for (String js : queued) {
                    evaluateJavascript(js, null);
                }
            }
        });
        loadDataWithBaseURL("file:///android_asset/", PAGE, "text/html", "utf-8", null);
    }

    private final class Bridge {
        @JavascriptInterface
        public void onChange(String content) {
            html = content;
        }
    }

    private void call(String function, Object... args) {
        StringBuilder js = new StringBuilder("RE.").append(function).append('(');
        for (int i = 0; i < args.length; i++) {
            if (i > 0) {
                js.append(',');
            }
            Object a = args[i];
            js.append(a instanceof Number ? a.toString() : JSONObject.quote(String.valueOf(a)));
        }
        js.append(");");
        if (ready) {
            evaluateJavascript(js.toString(), null);
        } else {
            pending.add(js.toString());
        }
    }

    /** The editor's HTML as last reported by the page ("" while empty). */
    public String getHtml() {
        return html;
    }

    public void setHtml(String contents) {
        html = contents == null ? "" : contents;
        call("setHtml", html);
    }

    /** Inserts at the caret, or at the end when the caret is not in the editor. */
    public void insertHtml(String contents) {
        if (!ready) {
            html = html + contents;
        }
        call("insertHtml", contents);
    }

    /** Inserts an image; {@code alt} goes into the tag as it is. */
    public void insertImage(String url, String alt) {
        insertHtml("<img src=\"" + url + "\" alt=\"" + alt + "\">");
    }

    public void setPlaceholder(String placeholder) {
        call("setPlaceholder", placeholder);
    }

    public void setEditorFontSize(int px) {
        call("setFontSize", px);
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        super.setPadding(left, top, right, bottom);
        // the constructor of View calls this before the page exists
        if (pending != null) {
            call("setPadding", left, top, right, bottom);
        }
    }

    /** Takes the caret out of the editor whenever {@code view} gets the focus. */
    public void hideWhenViewFocused(final EditText view) {
        view.getViewTreeObserver().addOnGlobalFocusChangeListener(new ViewTreeObserver.OnGlobalFocusChangeListener() {
            @Override
            public void onGlobalFocusChanged(View oldFocus, View newFocus) {
                if (newFocus == view) {
                    call("blur");
                }
            }
        });
    }

    public void clearFocusEditor() {
        call("blur");
        clearFocus();
    }

    public void focusCursorFirst() {
        requestFocus();
        call("focusFirst");
    }

    public void undo() {
        execCommand("undo");
    }

    public void redo() {
        execCommand("redo");
    }

    /** Runs one document.execCommand without a value (bold, italic, insertOrderedList, ...). */
    public void execCommand(String command) {
        call("exec", command);
    }

    public void removeElementById(String id) {
        call("removeById", id);
    }

    /**
     * Asks the page for the editor's plain text. The answer arrives later and getText() then returns
     * it as the page encodes it: a JSON string, quotes and \n escapes included.
     */
    public void setText() {
        if (!ready) {
            return;
        }
        evaluateJavascript("document.getElementById('editor').innerText", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                text = value;
            }
        });
    }

    /** The last answer to setText(), or null before one has arrived. */
    public String getText() {
        return text;
    }
}
