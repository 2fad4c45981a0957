/*
 * Shows a dialog with a text field prefilled from a text sticker and a button that writes the
 * trimmed entry back to that sticker and closes the dialog. The caller must set sticker before the
 * dialog is created, because onCreateDialog reads its text right away.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.valvitix.textonphoto.R;

public class EditTextDialog extends DialogFragment {

    public TextStickerView sticker;
    Button updateButton;
    EditText editText;
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder=new AlertDialog.Builder(getActivity());
        LayoutInflater inflater= getActivity().getLayoutInflater();
        View view=inflater.inflate(R.layout.dialog,null);
        editText=((EditText) view.findViewById(R.id.textEdit_update));
        editText.setText(sticker.getText());
        updateButton=((Button) view.findViewById(R.id.setText_inStickerView));

        builder.setView(view);
        // The dialog is created before the listener is attached, so the click handler can cancel
        // this same instance.
        final Dialog dialog=builder.create();

        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // trim drops leading and trailing whitespace, so an entry of only spaces leaves
                // the sticker with empty text.
                sticker.setText(editText.getText().toString().trim());
                dialog.cancel();

            }
        });

        return dialog;
    }

}
