package app.web.options.listener;

/**
 * Hears which cell of a TransformersLayout was tapped.
 */
public interface LabelSelectListener {

    void onLabelSelected(int position);
}
