/*
 * Centered, full-width dialog offering identity verification. Its commit button opens
 * CertificationInstructionsActivity and then closes the dialog, and its close icon only closes it.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import app.aop.SingleClick;

import com.hjq.base.BaseDialog;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.ui.activity.CertificationInstructionsActivity;

public class RealCertificationDialogs {

   /**
    * All setup happens in the constructor, which registers both buttons so their taps reach
    * onClick.
    */
   public final static class Builder extends BaseDialog.Builder<Builder> {
        public Builder(Context context) {
            super(context);
            setContentView(R.layout.dialog_real_certification);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setGravity(Gravity.CENTER);
            setOnClickListener(R.id.tv_real_certification_commit, R.id.iv_real_certification_close);
        }
        @SingleClick
        @Override
        public void onClick(View v) {
            // Only the two ids registered in the constructor reach here; any other view is
            // ignored.
            if (v.getId() == R.id.tv_real_certification_commit) {
                startActivity(CertificationInstructionsActivity.class);
                dismiss();

            }else if (v.getId() == R.id.iv_real_certification_close) {
                dismiss();
            }
        }
    }


}
