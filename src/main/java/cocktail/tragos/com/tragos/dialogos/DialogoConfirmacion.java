/*
 * Shows a two-button alert asking the user to rate the app. onAttach stores the host activity as
 * the listener, and each button's handler later calls that stored listener, so the dialog must be
 * attached before any click.
 */
package cocktail.tragos.com.tragos.dialogos;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import cocktail.tragos.com.tragos.R;

//Dialogo que invita a puntuar la aplicacion; la activity que lo muestra recibe la respuesta
public class DialogoConfirmacion extends DialogFragment {

    /**
     * The activity that shows the dialog implements this and gets one callback per button.
     */
    public interface NoticeDialogListener {
        void onDialogPositiveClick();
        void onDialogNegativeClick();
    }

    NoticeDialogListener mListener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException when the host activity does not implement
        // NoticeDialogListener, so only such activities can show this dialog.
        mListener = (NoticeDialogListener) activity;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMessage(R.string.dialogo_puntuar)
                .setPositiveButton(R.string.puntuar, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Runs on the UI thread when the button is tapped; the alert closes itself
                        // after the handler returns.
                        mListener.onDialogPositiveClick();
                    }
                })
                .setNegativeButton(R.string.ahora_no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        mListener.onDialogNegativeClick();
                    }
                })
                .create();
    }
}
