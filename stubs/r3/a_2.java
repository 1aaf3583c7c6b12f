// Stand-in for the sectioned-grid adapter library (not served): a section's header row.
package r3;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class a_2 extends RecyclerView.ViewHolder {
    public a_2(View itemView) {
        super(itemView);
    }
}
