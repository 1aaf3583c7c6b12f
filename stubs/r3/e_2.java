// Stand-in for the sectioned-grid adapter library (not served): each section is a header row and its items.
package r3;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class e_2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_ITEM = 1;

    /** The number of sections. */
    public abstract int J();

    /** The number of items in a section. */
    public abstract int M(int section);

    public abstract void a0(a_2 holder, int section);

    public abstract void b0(b_2 holder, int section, int offset);

    public abstract a_2 d0(ViewGroup parent, int headerType);

    public abstract b_2 e0(ViewGroup parent, int itemType);

    /** The section of a position and the item's offset in it; the header's offset is -1. */
    public int[] locate(int position) {
        for (int section = 0; section < J(); section++) {
            if (position <= M(section)) {
                return new int[]{section, position - 1};
            }
            position -= M(section) + 1;
        }
        throw new IndexOutOfBoundsException("No section holds this position");
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (int section = 0; section < J(); section++) {
            count += M(section) + 1;
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return locate(position)[1] < 0 ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == TYPE_HEADER ? d0(parent, viewType) : e0(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int[] place = locate(position);
        if (place[1] < 0) {
            a0((a_2) holder, place[0]);
        } else {
            b0((b_2) holder, place[0], place[1]);
        }
    }
}
