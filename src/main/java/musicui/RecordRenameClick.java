/*
 * Renames a recording through a dialog with a name field, keeping the ".mp3" extension. The field
 * starts with the current name minus ".mp3", with the cursor at its end. Save swaps the name
 * inside the stored path for the typed text plus ".mp3" and renames the file. On success it writes
 * the new path into the adapter's list and rebinds the rows.
 */
package musicui;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.evvoro.musicmixplayer.djmixer.R;

import java.io.File;

public class RecordRenameClick implements View.OnClickListener {

    private final int position;
    private final String path;
    private final String name;
    private final RecordAdapter adapter;

    public RecordRenameClick(RecordAdapter adapter, String name, String path, int position) {
        this.adapter = adapter;
        this.name = name;
        this.path = path;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        Dialog dialog = new Dialog(adapter.activity, R.style.RoundCornerTheme2);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.edit_name_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back key and outside taps are both ignored, so only Save or Cancel closes the dialog.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);


        EditText editText = dialog.findViewById(R.id.et_edit_name);
        editText.setText(name.replace(".mp3", ""));
        editText.setSelection(name.replace(".mp3", "").length());
        Log.e("rowan", name.replace(".mp3", "") + "");

        TextView save = dialog.findViewById(R.id.tv_save);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // matches("") is true only for empty text, and the dialog then stays open; a name
                // made of spaces passes.
                if (editText.getText().toString().matches("")) {
                    Log.e("rowan", "Ed" + editText.getText());
                    Toast.makeText(adapter.activity, "plz enter your name ", Toast.LENGTH_LONG).show();
                } else {
                    File from = new File(path);
                    // Example: path "/rec/song.mp3", name "song.mp3" and typed "live" give
                    // "/rec/live.mp3"; String.replace swaps every occurrence of name in the path.
                    File to = new File(path.replace(name, editText.getText().toString() + ".mp3"));
                    // renameTo would replace another recording of that name, so a taken name is
                    // refused; a rename that fails leaves the list and the dialog as they were.
                    if ((!to.equals(from) && to.exists()) || !from.renameTo(to)) {
                        Toast.makeText(adapter.activity, "Rename failed", Toast.LENGTH_LONG).show();
                        return;
                    }
                    // The same path as the rename target above, stored so the row shows the new
                    // name and later clicks act on the renamed file.
                    adapter.paths.set(position, path.replace(name, editText.getText().toString() + ".mp3"));

                    Toast.makeText(adapter.activity, "Renamed Successfully", Toast.LENGTH_LONG).show();
                    adapter.notifyDataSetChanged();
                    dialog.dismiss();
                }
            }
        });

        TextView cancel = dialog.findViewById(R.id.tv_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }


}
