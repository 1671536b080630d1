package pictures;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.draleren.expressnews.photo.ImageLoadTask;

import java.util.ArrayList;
import java.util.List;

import comment.HotComment;

/** Fills a row of picture views with a comment's pictures (as many as the row holds). */
public class ImagePicsHelper {

    private final Context context;
    private final ViewGroup layout;
    private final List<ImageLoadTask> imageTasks = new ArrayList<ImageLoadTask>();

    public ImagePicsHelper(Context context, View layout) {
        this.context = context;
        this.layout = (ViewGroup) layout;
    }

    /** Shows one picture view per picture; the loads are the tasks getImageTasks gives. */
    public void bind(HotComment comment) {
        imageTasks.clear();
        int shown = 0;
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            if (!(child instanceof ImageView)) {
                continue;
            }
            boolean has = comment.images != null && shown < comment.images.size();
            child.setVisibility(has ? View.VISIBLE : View.GONE);
            if (has) {
                imageTasks.add(new ImageLoadTask(comment.images.get(shown++), (ImageView) child));
            }
        }
    }

    public List<ImageLoadTask> getImageTasks() {
        return imageTasks;
    }
}
