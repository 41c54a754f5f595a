/*
 * Renders one news search result in one of four row layouts, chosen by the bean's list type, and
 * highlights the search keyword in the title. bindData picks the branch for the type and calls
 * showLayout so only the matching RelativeLayout is visible. It then fills that layout's title,
 * meta line and images. formatOther builds the meta line that all four branches share, from
 * nickname, click count and publish time. SearchNewsHolder_ViewBinding must fill the view fields
 * before bindData runs, and bindData is called again each time the holder is reused for another
 * bean.
 */
package com.lorranix.module.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.lorranix.R;
import com.lorranix.base.BaseViewHolder;
import com.lorranix.module.model.NewsBean;
import com.lorranix.ninegrid.BaseNineGridViewClickAdapter;
import com.lorranix.ninegrid.ImageInfo;
import com.lorranix.ninegrid.NineGridView;

import app.util.TextHighlighter;
import app.util.CollectionUtils;
import app.common.util.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class SearchNewsHolder extends BaseViewHolder {

    /**
     * Fields come in groups, one per layout: rlZero for type 1, rlOne for type 2, rlThree for type
     * 3 and rlBig for type 4. Each group's title, meta text and images are set only by its own
     * branch of bindData.
     */
    @BindView(R.id.rl_zero)
    public RelativeLayout rlZero;
    @BindView(R.id.tv_zero_title)
    public TextView tvZeroTitle;
    @BindView(R.id.tv_zero_other)
    public TextView tvZeroOther;
    @BindView(R.id.rl_big)
    public RelativeLayout rlBig;
    @BindView(R.id.tv_big_title)
    public TextView tvBigTitle;
    @BindView(R.id.iv_big)
    public ImageView ivBig;
    @BindView(R.id.iv_big_video)
    public ImageView ivBigVideo;
    @BindView(R.id.tv_big_other)
    public TextView tvBigOther;
    @BindView(R.id.rl_one)
    public RelativeLayout rlOne;
    @BindView(R.id.tv_one_title)
    public TextView tvOneTitle;
    @BindView(R.id.tv_one_other)
    public TextView tvOneOther;
    @BindView(R.id.iv_one)
    public ImageView ivOne;
    @BindView(R.id.iv_one_video)
    public ImageView ivOneVideo;
    @BindView(R.id.rl_three)
    public RelativeLayout rlThree;
    @BindView(R.id.tv_three_title)
    public TextView tvThreeTitle;
    @BindView(R.id.nine_grid_view)
    public NineGridView nineGridView;
    @BindView(R.id.tv_three_other)
    public TextView tvThreeOther;
    @BindView(R.id.view_divider)
    public View viewDivider;

    public SearchNewsHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void onRecycled() {

    }

    /**
     * A getListType value other than 1 to 4 matches no branch, so showLayout is not called and
     * every layout keeps the visibility and content from whatever this holder showed before.
     */
    public void bindData(NewsBean bean, String keyword, Context context){
        if(bean.getListType() == 1){
            showLayout(1);
            //rlZero
            int color = context.getResources().getColor(R.color.search_keyword_text);
            tvZeroTitle.setText(TextHighlighter.highlight(color,bean.getTitle(),keyword));
            tvZeroOther.setText(formatOther(bean.getUserNickName(),bean.getClick(),bean.getPubTime()));

        }else if(bean.getListType() == 2){
            showLayout(2);
            //rlOne
            int color = context.getResources().getColor(R.color.search_keyword_text);
            tvOneTitle.setText(TextHighlighter.highlight(color,bean.getTitle(),keyword));
            tvOneOther.setText(formatOther(bean.getUserNickName(),bean.getClick(),bean.getPubTime()));
            // Only the first picture is shown in this single-image layout: for a list [a, b, c],
            // ivOne loads a.
            if(!CollectionUtils.isEmpty(bean.getListPics())){
                ImageLoader.load(context,bean.getListPics().get(0),ivOne);
            }else{
                // A null or empty picture list still calls the loader for ivOne, with a null
                // source.
                ImageLoader.load(context,null,ivOne);
            }
            // The play badge is shown whenever the bean has a non-empty video URL.
            ivOneVideo.setVisibility(TextUtils.isEmpty(bean.getVideoUrl())?View.GONE:View.VISIBLE);

        }else if(bean.getListType() == 3){
            showLayout(3);
            //rlThree
            int color = context.getResources().getColor(R.color.search_keyword_text);
            tvThreeTitle.setText(TextHighlighter.highlight(color,bean.getTitle(),keyword));
            tvThreeOther.setText(formatOther(bean.getUserNickName(),bean.getClick(),bean.getPubTime()));
            List<String> listPics = bean.getListPics();
            // With no pictures the whole grid is hidden rather than given an empty adapter.
            if(CollectionUtils.isEmpty(listPics)){
                nineGridView.setVisibility(View.GONE);
            }else{
                nineGridView.setVisibility(View.VISIBLE);
                ArrayList<ImageInfo> imageInfo = new ArrayList<>();
                // Each URL fills both the thumbnail field and the full-file field, so three URLs
                // give three ImageInfo entries, each naming its image twice.
                for (int i = 0; i < listPics.size(); i++) {
                    ImageInfo info = new ImageInfo();
                    info.setThumbnailImgUrl(listPics.get(i));
                    info.setPhysicsFullFileName(listPics.get(i));
                    imageInfo.add(info);
                }
                // A new adapter is set on every bind, which replaces the grid content left by the
                // previous bean.
                nineGridView.setAdapter(new BaseNineGridViewClickAdapter(context,
                        imageInfo));
            }
        }else if(bean.getListType() == 4){
            showLayout(4);
            //rlBig
            int color = context.getResources().getColor(R.color.search_keyword_text);
            tvBigTitle.setText(TextHighlighter.highlight(color,bean.getTitle(),keyword));
            tvBigOther.setText(formatOther(bean.getUserNickName(),bean.getClick(),bean.getPubTime()));
            if(!CollectionUtils.isEmpty(bean.getListPics())){
                ImageLoader.load(context,bean.getListPics().get(0),ivBig);
            }else{
                ImageLoader.load(context,null,ivBig);
            }

            ivBigVideo.setVisibility(TextUtils.isEmpty(bean.getVideoUrl())?View.GONE:View.VISIBLE);
        }
    }

    /**
     * For position values 1 to 4 exactly one layout becomes VISIBLE; any other value hides all
     * four.
     */
    private void showLayout(int position){
        rlZero.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
        rlOne.setVisibility(position ==2 ? View.VISIBLE : View.GONE);
        rlThree.setVisibility(position ==3 ? View.VISIBLE : View.GONE);
        rlBig.setVisibility(position ==4 ? View.VISIBLE : View.GONE);
    }

    /**
     * Joins the non-empty parts in order and puts four spaces after each of the first two; a click
     * of zero or less is left out. For nickname nick, click 12 and pubTime abc the result is "nick
     * 12阅读    abc". If pubTime is empty the trailing spaces remain, and if all parts are empty it
     * returns an empty string.
     */
    private String formatOther(String userNickName, int click, String pubTime) {
        String formatOther = "";
        if (!TextUtils.isEmpty(userNickName)) {
            formatOther += userNickName +"    ";
        }
        if (click > 0) {
            formatOther += click +"阅读"+"    ";
        }
        if (!TextUtils.isEmpty(pubTime)) {
            String time = pubTime;
            // A pubTime that contains "000+0000" and is longer than 10 characters is cut to its
            // first 10 characters; any other value is shown unchanged.
            if (pubTime.contains("000+0000") && pubTime.length() > 10){
                time = pubTime.substring(0, 10);
            }
            formatOther += time;
        }

        return formatOther;
    }


}
