/*
 * Gives a RecyclerView row generic access to its child views by id, so an adapter can bind any
 * layout without a dedicated holder class. getView is the single entry point. It looks a view up
 * once with findViewById and caches it in a SparseArray keyed by id, and every setter and image
 * loader below goes through it. Images load through Glide with full disk caching and a
 * placeholder. The context given to the constructor is used only to resolve color resources.
 */
package com.lorranix.module.viewholder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.util.Linkify;
import android.util.SparseArray;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorranix.weights.CircleImageView;
import com.lorranix.weights.RoundedImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class RViewHolder extends RecyclerView.ViewHolder {
	/**
	 * Maps each view id to its child view; getView fills it lazily and it is kept for the life of
	 * the holder.
	 */
	public SparseArray<View> views;// 存放控件集合

	/**
	 * Same object as itemView; every lookup searches beneath it.
	 */
	public View convertView;// 条目的布局总View


	public Context context;

	public RViewHolder(Context context, View itemView) {
		super(itemView);
		this.context = context;
		convertView = itemView;
		views = new SparseArray<View>();
	}

	/**
	 * 通过控件id获取控件--自带优化---如果是复用的，就从存储的集合中获取

	 */
	private <T extends View> T getView(int id) {
		View view = views.get(id);// 从存储的集合中获取改变内容的View

		// A null result from findViewById is stored too, but because get then returns null again,
		// that id is searched afresh on every call.
		if (view == null) {

			view = convertView.findViewById(id);// 根据ID找View

			views.put(id, view);// 存进集合里，实现复用
		}
		// Unchecked cast: asking for the wrong type fails with a ClassCastException where the
		// caller assigns the result, not here.
		return (T) view;
	}

	public CircleImageView getCircleImageView(int viewId) {
		return getView(viewId);
	}

	public ImageView getImageView(int viewId) {
		return this.getView(viewId);
	}

	public RelativeLayout getRelativeLayout(int viewId) {
		return this.getView(viewId);
	}

	public RoundedImageView getRoundedImageView(int viewId) {
		return this.getView(viewId);
	}

	public TextView getTextView(int viewId) {
		return this.getView(viewId);
	}

	public View getConvertView() {
		return this.convertView;
	}

	/**** 辅助的方法 ****/
	public void linkify(int viewId) {
		TextView view = this.getView(viewId);
		// Linkify.ALL turns web addresses, email addresses and phone numbers in the current text
		// into clickable links; text set later is not scanned again.
		Linkify.addLinks(view, Linkify.ALL);
	}

	@SuppressLint("NewApi")
	public void setAlpha(int viewId, float value) {
		// On older platforms, a zero-length AlphaAnimation with fillAfter holds the requested
		// alpha in place of View.setAlpha.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			this.getView(viewId).setAlpha(value);
		} else {
			// Pre-honeycomb hack to set Alpha value
			AlphaAnimation alpha = new AlphaAnimation(value, value);
			alpha.setDuration(0);
			alpha.setFillAfter(true);
			this.getView(viewId).startAnimation(alpha);
		}
	}

	public void setBackgroundColor(int viewId, int color) {
		View view = this.getView(viewId);
		view.setBackgroundColor(color);
	}

	public void setBackgroundRes(int viewId, int backgroundRes) {
		View view = this.getView(viewId);
		view.setBackgroundResource(backgroundRes);
	}

	public void setChecked(int viewId, boolean checked) {
		// The cast throws ClassCastException if the view does not implement Checkable.
		Checkable view = (Checkable) this.getView(viewId);
		view.setChecked(checked);
	}

	public void setImageBitmap(int viewId, Bitmap bitmap) {
		ImageView view = (ImageView) this.getView(viewId);
		view.setImageBitmap(bitmap);
	}

	public void setImageDrawable(int viewId, Drawable drawable) {
		ImageView view = (ImageView) this.getView(viewId);
		view.setImageDrawable(drawable);
	}

	public void setImageResource(int viewId, int imageResId) {
		ImageView view = (ImageView) this.getView(viewId);
		view.setImageResource(imageResId);
	}

	public void setMax(int viewId, int max) {
		ProgressBar view = this.getView(viewId);
		view.setMax(max);
	}

	public void setOnClickListener(int viewId, View.OnClickListener listener) {
		View view = this.getView(viewId);
		view.setOnClickListener(listener);
	}

	public void setOnLongClickListener(int viewId, View.OnLongClickListener listener) {
		View view = this.getView(viewId);
		view.setOnLongClickListener(listener);
	}

	public void setOnTouchListener(int viewId, View.OnTouchListener listener) {
		View view = this.getView(viewId);
		view.setOnTouchListener(listener);
	}

	public void setProgress(int viewId, int progress) {
		ProgressBar view = this.getView(viewId);
		view.setProgress(progress);
	}

	public void setRating(int viewId, float rating) {
		RatingBar view = this.getView(viewId);
		view.setRating(rating);
	}

	/**
	 * 给控件setTAG
	 * @param viewId    view的id
	 * @param tag        tag
	 * */
	public void setTag(int viewId, Object tag) {
		this.getView(viewId).setTag(tag);
	}

	public void setTextColor(int viewId, int textColor) {
		TextView view = this.getView(viewId);
		view.setTextColor(textColor);
	}

	public void setTypeface(Typeface typeface, int... viewIds) {
		for (int viewId : viewIds) {
			TextView view = this.getView(viewId);
			view.setTypeface(typeface);
			// OR-ing keeps the existing paint flags and adds subpixel text positioning.
			view.setPaintFlags(view.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
		}
	}

	public void setVisible(int viewId, boolean visible) {
		View view = this.getView(viewId);
		// GONE rather than INVISIBLE, so a hidden view also frees its layout space.
		view.setVisibility(visible ? View.VISIBLE : View.GONE);
	}


	/**** 加载图片 ****/
	private void loadImageInto(Context mContext, int viewId, String url, int placeHolderImgRes){
		ImageView view = (ImageView) getView(viewId);
		// DiskCacheStrategy.ALL caches both the source image and the transformed one, and the
		// placeholder resource shows until the load finishes.
		Glide.with(mContext)
				.load(url)
				.diskCacheStrategy(DiskCacheStrategy.ALL)
				.placeholder(placeHolderImgRes)
				.into(view);
	}

	public void setText(int viewId, String text) {
		TextView tv = (TextView) getView(viewId);
		tv.setText(text);
	}

	/**
	 * Behaves exactly like showImage and loadImage; all three pass their arguments unchanged to
	 * loadImageInto.
	 */
	public void displayImage(Context mContext,int viewId, String url, int placeHolderImgRes){
		loadImageInto(mContext, viewId, url, placeHolderImgRes);
	}

	public void showImage(Context mContext, int viewId, String url, int placeHolderImgRes) {
		loadImageInto(mContext, viewId, url, placeHolderImgRes);
	}

	public void setProgress(int viewId, int progress, int max) {
		ProgressBar view = this.getView(viewId);
		// Max is set first because ProgressBar clamps progress to the current max. With an old max
		// of 100, setting progress to 150 before raising max to 200 would store 100.
		view.setMax(max);
		view.setProgress(progress);
	}

	public void setRating(int viewId, float rating, int max) {
		RatingBar view = this.getView(viewId);
		// RatingBar's setMax sets the range of the underlying progress bar, not the number of
		// stars.
		view.setMax(max);
		view.setRating(rating);
	}

	public void setTag(int viewId, int key, Object tag) {
		View view = this.getView(viewId);
		view.setTag(key, tag);
	}

	public void loadImage(Context mContext,int viewId, String url, int placeHolderImgRes) {
		loadImageInto(mContext, viewId, url, placeHolderImgRes);
	}

	public void setTextColorRes(int viewId, int textColorRes) {
		TextView view = this.getView(viewId);
		// Looks up the color through the constructor's context, so textColorRes must be a color
		// resource id rather than a color value.
		view.setTextColor(context.getResources().getColor(textColorRes));
	}
}
