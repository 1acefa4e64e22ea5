// Stand-in for PictureSelector 2.x's PictureSelectionModel: the picker request. The system picker has no crop,
// compression or styling, so those settings are taken and left unused; selectionMode 2 allows several pictures.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.MediaStore;

public class PictureSelectionModel {
    private final Activity mActivity;
    private final String mType;
    private boolean mMultiple;

    PictureSelectionModel(Activity activity, int mimeType) {
        mActivity = activity;
        // Any value other than 1 opens all file types.
        mType = mimeType == 1 ? "image/*" : "*/*";
    }

    public PictureSelectionModel selectionMode(int mode) {
        mMultiple = mode == 2;
        return this;
    }

    public PictureSelectionModel theme(int themeStyleId) {
        return this;
    }

    public PictureSelectionModel enableCrop(boolean enable) {
        return this;
    }

    public PictureSelectionModel compress(boolean compress) {
        return this;
    }

    public PictureSelectionModel freeStyleCropEnabled(boolean enabled) {
        return this;
    }

    public PictureSelectionModel withAspectRatio(int x, int y) {
        return this;
    }

    public PictureSelectionModel circleDimmedLayer(boolean circle) {
        return this;
    }

    public PictureSelectionModel showCropFrame(boolean show) {
        return this;
    }

    public PictureSelectionModel showCropGrid(boolean show) {
        return this;
    }

    public PictureSelectionModel openClickSound(boolean sound) {
        return this;
    }

    public PictureSelectionModel previewEggs(boolean previewEggs) {
        return this;
    }

    public PictureSelectionModel rotateEnabled(boolean rotate) {
        return this;
    }

    public PictureSelectionModel scaleEnabled(boolean scale) {
        return this;
    }

    public void forResult(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType(mType).addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, mMultiple);
        try {
            mActivity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            // If no app handles GET_CONTENT, this image-store ACTION_PICK ignores both the type
            // and the multiple flag, so only one picture can come back, unlike the library's own
            // picker.
            mActivity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), requestCode);
        }
    }
}
