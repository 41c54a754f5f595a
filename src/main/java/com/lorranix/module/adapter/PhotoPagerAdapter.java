/*
 * Shows a list of image URLs as pages of a ViewPager, one zoomable PhotoView per page, created
 * when the pager asks for a position and removed when the pager destroys it. The PhotoView itself
 * is the page key, and isViewFromObject compares it by identity. A single tap goes to the optional
 * OnPhotoClickListener. A long press opens an action sheet whose one entry saves the displayed
 * bitmap to the gallery under a random name and reports the outcome with a toast.
 */
package com.lorranix.module.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.blankj.utilcode.util.ToastUtils;
import com.luck.picture.lib.photoview.PhotoView;
import com.lorranix.R;
import com.lorranix.module.dialog.ActionSheetDialog;

import app.util.BitmapSaver;
import app.common.util.image.ImageLoader;

import java.util.List;
import java.util.UUID;

public class PhotoPagerAdapter extends PagerAdapter{

    public Context context;
    public List<String> photoUrls;
    public OnPhotoClickListener clickListener;

    public PhotoPagerAdapter(Context context, List<String> photoUrls) {
        this.context = context;
        this.photoUrls = photoUrls;
    }

    public void setClickListener(OnPhotoClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object is the PhotoView that instantiateItem returned, so this removal undoes that
        // addView.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // The list reference from the constructor is kept as is, so the page count follows
        // whatever that list holds when the pager asks.
        return photoUrls.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        PhotoView photoView = new PhotoView(context);
        // ImageLoader fills the view; saving works only once the view holds a BitmapDrawable.
        ImageLoader.loadImage(context, photoUrls.get(position), photoView);
        container.addView(photoView);
        photoView.setOnClickListener(v -> {
            // The null check lets the adapter work without a listener; a tap then does nothing.
            if (clickListener != null) {
                clickListener.onPhotoClick();
            }
        });
        photoView.setOnLongClickListener(v -> {
            showSaveDialog((ImageView) v);
            // Returns false, so the long press is not reported as consumed.
            return false;
        });
        return photoView;
    }

    private void showSaveDialog(ImageView photoView) {
        ActionSheetDialog dialog = new ActionSheetDialog(context).build();
        dialog.addItem("保存", ActionSheetDialog.SheetItemColor.Blue, which -> {
            // The sheet is dismissed only after the save and its toast have been issued.
            saveImage(photoView);
            dialog.dismiss();
        });
        dialog.show();
    }

    private void saveImage(ImageView photoView) {
        // This saves what is on screen at the moment the user picks save; anything other than a
        // loaded BitmapDrawable is reported as a failed save.
        if (!(photoView.getDrawable() instanceof BitmapDrawable)
                || ((BitmapDrawable) photoView.getDrawable()).getBitmap() == null) {
            ToastUtils.showShort(R.string.core_photo_save_failed);
            return;
        }
        Bitmap bitmap = ((BitmapDrawable) photoView.getDrawable()).getBitmap();
        // A new random UUID for each save keeps names apart, so saving the same photo twice gives
        // two entries.
        String name = UUID.randomUUID().toString();
        int result = BitmapSaver.saveBitmapToGallery(context.getContentResolver(), null, name, bitmap);
        // Three outcomes map to three toasts; any code other than saved or exists counts as a
        // failure.
        if (result == BitmapSaver.RESULT_SAVED) {
            ToastUtils.showShort(R.string.core_photo_save_success);
        } else if (result == BitmapSaver.RESULT_EXISTS) {
            ToastUtils.showShort(R.string.core_photo_save_file_exists);
        } else {
            ToastUtils.showShort(R.string.core_photo_save_failed);
        }
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Identity comparison works because instantiateItem returns the very view it added.
        return view == object;
    }

    public interface OnPhotoClickListener {
        void onPhotoClick();
    }
}
