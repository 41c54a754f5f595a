package app.web.options.holder;

import android.view.View;

import com.lorranix.weights.transformerslayout.holder.Holder;

/**
 * Makes the cells of a TransformersLayout: the cell layout and its holder.
 */
public interface HolderFactory<T> {

    Holder<T> createHolder(View itemView);

    int getLayoutId();
}
