package com.gallefen.jni;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.agent.oppo.lib.R;

/**
 * The consent dialog: a title, the consent text, the links to the user agreement (tv_user) and the
 * privacy policy (tv_privacy), and an agree button that closes it.
 */
public class AgreementDialog extends Dialog {

    private final CharSequence mContent;
    private final CharSequence mMoreContent;
    private final String mTitle;
    private View.OnClickListener mOnClickListener;

    /**
     * @param moreContent text that follows the content on a new line; none when null
     */
    public AgreementDialog(Context context, CharSequence content, CharSequence moreContent, String title) {
        super(context);
        mContent = content;
        mMoreContent = moreContent;
        mTitle = title;
    }

    /**
     * Receives the clicks on tv_user and tv_privacy.
     */
    public AgreementDialog setOnClickListener(View.OnClickListener listener) {
        mOnClickListener = listener;
        return this;
    }

    public void showDialog() {
        show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_agreement);
        ((TextView) findViewById(R.id.tv_title)).setText(mTitle);
        // setText keeps the spans of the content, such as its bold paragraph.
        ((TextView) findViewById(R.id.tv_content)).setText(mMoreContent == null ? mContent
                : TextUtils.concat(mContent, "\n", mMoreContent));
        View.OnClickListener linkListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickListener != null) {
                    mOnClickListener.onClick(v);
                }
            }
        };
        findViewById(R.id.tv_user).setOnClickListener(linkListener);
        findViewById(R.id.tv_privacy).setOnClickListener(linkListener);
        findViewById(R.id.btn_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
