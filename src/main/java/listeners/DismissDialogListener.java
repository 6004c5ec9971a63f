/*
 * Dismisses the dialog given to its constructor each time the attached view is clicked; it holds
 * no other state.
 */
package listeners;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

public class DismissDialogListener implements View.OnClickListener{

    public final Dialog dialog;
    public DismissDialogListener(Activity instance,Dialog dialog){
        this.dialog=dialog;
    }
    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
