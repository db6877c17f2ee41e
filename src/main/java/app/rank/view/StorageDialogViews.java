/*
 * Holds the storage dialog's content group, null until assigned elsewhere.
 */
package app.rank.view;

import com.badlogic.gdx.scenes.scene2d.Group;

public final class StorageDialogViews {
    public Group contentGroup;
}
