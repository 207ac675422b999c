/*
 * Handles the negative button of the yes/no dialogs by id. Ids 0 and 2 dismiss the dialog. Id 1
 * and any other id return without touching it. Each case reads a static field of the matching
 * activity before it returns.
 */
package app.callbacks;

import android.content.DialogInterface;

import com.mitero.slimbodyshape.BodyPhotoPreviewActivity;
import com.mitero.slimbodyshape.MyBodyPhotosActivity;
import com.mitero.slimbodyshape.SlimBodyEditActivity;

import editor.EditorState;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
    public final int id;

    public DialogDismissListener(int id) {
        this.id = id;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.id) {
            case 0:
                int previewIndex = BodyPhotoPreviewActivity.defaultIndex;
                dialogInterface.dismiss();
                return;
            case 1:
                int photosIndex = MyBodyPhotosActivity.defaultIndex;
                return;
            case 2:
                EditorState editorState = SlimBodyEditActivity.editorState;
                dialogInterface.dismiss();
                return;
            default:
                return;
        }
    }
}
