/*
 * Builds the dialog's views in onCreate from public fields the caller fills in before show(). The
 * positive button hands the dialog itself to its listener, which decides whether to dismiss it,
 * while Cancel dismisses it directly.
 */
package app.locker.base.ads;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.chatlocker.snaplock.R;

/**
 * The app's dialog: a title, a body and one positive button that calls positiveListener. With
 * dialogCancellable a Cancel button beside it dismisses the dialog. Set the fields before show().
 */
public class AppDialog extends Dialog {
    public int dialogType;
    public boolean dialogCancellable;
    public String title;
    public String body;
    public String positiveText;
    public ButtonListener positiveListener;

    public AppDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before setContentView, because Android refuses window features once
        // content has been added. It removes the platform title bar so that only the layout's own
        // title shows.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_app);
        ((TextView) findViewById(R.id.dialog_title)).setText(title);
        ((TextView) findViewById(R.id.dialog_body)).setText(body);
        Button positive = findViewById(R.id.dialog_ok);
        positive.setText(positiveText);
        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener, OK does nothing at all, not even closing the dialog.
                if (positiveListener != null) {
                    positiveListener.onOkButtonClicked(AppDialog.this);
                }
            }
        });
        View cancel = findViewById(R.id.dialog_cancel);
        // GONE takes Cancel out of the layout entirely, so a dialog without it shows OK alone.
        cancel.setVisibility(dialogCancellable ? View.VISIBLE : View.GONE);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public interface ButtonListener {
        void onOkButtonClicked(AppDialog appDialog);
    }
}
