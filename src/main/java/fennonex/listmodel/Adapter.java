package fennonex.listmodel;

import android.support.v7.widget.RecyclerView;

/**
 * Base of the list adapters. Subclasses are written inside a screen, so it declares no members that
 * would hide the screen's own.
 */
public abstract class Adapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
}
