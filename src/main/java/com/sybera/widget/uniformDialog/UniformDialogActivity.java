/*
 * Activity shown as a dialog with a title, a content text, an OK button and a Cancel button.
 * onCreate inflates the layout, looks up the four views, and fills their texts from intent extras
 * through setExtrasStr. It then wires each button to the static listener and closes the activity
 * after the callback. That listener is shared by every instance, so setClickListener must be
 * called before the user taps. The public setters only take effect once onCreate has found the
 * views; before that they do nothing or just log. onContentChanged widens the window to 90% of the
 * screen width.
 */
package com.sybera.widget.uniformDialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.obnerel.commonsurport.MLog;
import com.obnerel.commonsurport.util.PhoneParams;
import com.sybera.R;

/**
 * <p>描述：统一风格的Dialog，带有确认、取消两个按钮</p>
 */
public class UniformDialogActivity extends Activity {
    /**
     * Intent extra keys read by setExtrasStr; an absent key leaves the layout's own text in place.
     */
    public static final String KEY_TITLE = "key_title";
    public static final String KEY_CONTENT = "key_content";

    public static final String KEY_OK_BUTTON = "key_ok";
    public static final String KEY_CANCEL_BUTTON = "key_cancel";

    private static final String TAG = "UniformDialogActivity";
    private TextView titleTv, contentTv;
    private Button okBtn, cancelBtn;

    public interface UniformDialogClickListener {
        void oKClick(View v);

        void cancelClick(View v);
    }

    /**
     * Static, so it is shared by all instances and stays set after finish until setClickListener
     * replaces it.
     */
    private static UniformDialogClickListener mClickListener = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate()");
        // Title features must be requested before setContentView, or the framework throws.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.uniform_dialog);//instead of the default one
        titleTv = (TextView) findViewById(R.id.uniform_dialog_title);
        contentTv = (TextView) findViewById(R.id.uniform_dialog_content);
        okBtn = (Button) findViewById(R.id.uniform_dialog_okBtn);
        cancelBtn = (Button) findViewById(R.id.uniform_dialog_cancelBtn);

        // Runs after the lookups because it skips any view that findViewById left null.
        setExtrasStr();
        if (okBtn != null) {
            okBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mClickListener != null) {
                        mClickListener.oKClick(v);
                    }
                    // Called whether or not a listener exists, and only after the callback has
                    // returned.
                    finish();
                }
            });
        }

        if (cancelBtn != null) {
            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mClickListener != null) {
                        mClickListener.cancelClick(v);
                    }
                    finish();
                }
            });
        }
    }

    /**
     * Each extra is applied only when both the string and its target view are non-null.
     */
    private void setExtrasStr() {
        Intent intent = getIntent();
        if (intent != null) {
            String titleStr = intent.getStringExtra(KEY_TITLE);
            if (titleStr != null && titleTv != null) {
                titleTv.setText(titleStr);
            }
            String contentStr = intent.getStringExtra(KEY_CONTENT);
            if (contentStr != null && contentTv != null) {
                contentTv.setText(contentStr);
            }
            String okBtnStr = intent.getStringExtra(KEY_OK_BUTTON);
            if (okBtnStr != null && okBtn != null) {
                okBtn.setText(okBtnStr);
            }
            String cancelBtnStr = intent.getStringExtra(KEY_CANCEL_BUTTON);
            if (cancelBtnStr != null && cancelBtn != null) {
                cancelBtn.setText(cancelBtnStr);
            }
        }
    }

    /**
     * setContentView triggers this callback, so the width is fixed as the layout is installed.
     */
    @Override
    public void onContentChanged() {
        super.onContentChanged();
        Window dialogWindow = this.getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // For example, a reported screen width of 1080 gives a window width of 972 (truncated
            // to int).
            lp.width = (int) (0.9 * PhoneParams.getScreenWidth(this));
            dialogWindow.setAttributes(lp);
        }
    }

    /**
     * 方便使用tag 绑定数据
     *
     * @param tag
     */
    public void setOkTag(Object tag) {
        if (okBtn != null) {
            okBtn.setTag(tag);
        }
    }

    /**
     * 方便使用tag 绑定数据
     *
     * @param tag
     */
    public void setCancelTag(Object tag) {
        if (cancelBtn != null) {
            cancelBtn.setTag(tag);
        }
    }

    /**
     * Overloads Activity.setTitle(CharSequence) for String arguments and writes to the custom
     * title view instead.
     */
    public void setTitle(String title) {
        if (titleTv != null) {
            titleTv.setText(title);
        } else {
            MLog.d(TAG, "titleTv ==null");
        }
    }

    @Override
    public void setTitle(int titleResID) {
        if (titleTv != null) {
            titleTv.setText(titleResID);
        } else {
            MLog.d(TAG, "titleTv ==null");
        }
    }

    public void setContent(String content) {
        if (contentTv != null) {
            contentTv.setText(content);
        } else {
            MLog.d(TAG, "contentTv == null;");
        }
    }

    public void setContent(int contentResID) {
        if (contentTv != null) {
            contentTv.setText(contentResID);
        } else {
            MLog.d(TAG, "contentTv == null;");
        }
    }

    /**
     * Silently ignored when okBtn is not yet set, unlike the title and content setters, which log.
     */
    public void setBtnOkText(String okText) {
        if (this.okBtn != null) {
            this.okBtn.setText(okText);
        }
    }

    public void setBtnOkText(int okTextID) {
        if (this.okBtn != null) {
            this.okBtn.setText(okTextID);
        }
    }

    public void setBtnCancelTex(String cancelText) {
        if (this.cancelBtn != null) {
            this.cancelBtn.setText(cancelText);
        }
    }

    public void setBtnCancelTex(int cancelTextID) {
        if (this.cancelBtn != null) {
            this.cancelBtn.setText(cancelTextID);
        }
    }

    /**
     * Replaces the callback for every dialog instance, including ones already showing.
     */
    public static void setClickListener(UniformDialogClickListener clickListener) {
        mClickListener = clickListener;
    }


}
