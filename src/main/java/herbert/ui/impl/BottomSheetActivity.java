/*
 * Demonstrates two bottom sheets. intro toggles a persistent sheet on the view with id scroll
 * between expanded and collapsed. select opens a BottomSheetDialog listing 50 placeholder rows,
 * where a tap shows the row text in a toast and closes the dialog. BottomSheetAdapter builds the
 * rows from a platform list item layout and reports taps through its OnItemClickListener.
 */
package herbert.ui.impl;

import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import herbert.R;
import herbert.ui.base.BaseActivity;

public class BottomSheetActivity extends BaseActivity {

    private BottomSheetBehavior behavior;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bottom_sheet;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        behavior = BottomSheetBehavior.from(findViewById(R.id.scroll));
        // With peek height 0 and hiding off, the collapsed sheet shows nothing, and the sheet
        // cannot enter the hidden state.
        behavior.setPeekHeight(0);
        behavior.setHideable(false);
    }

    public void intro(View view) {
        // Any state other than expanded, including dragging or settling, leads to expanding.
        if (behavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        } else {
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }

    }

    public void select(View view) {
        // Inflated without a parent, since the dialog becomes its parent when it is set as
        // content.
        RecyclerView recyclerView = (RecyclerView) LayoutInflater.from(this).inflate(R.layout.layout_list, null);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        BottomSheetAdapter adapter = new BottomSheetAdapter();
        recyclerView.setAdapter(adapter);
        final BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setContentView(recyclerView);
        dialog.show();

        // The listener must be set before rows bind, because bindItemHolder attaches a click
        // handler only when the listener is already non-null.
        adapter.setClickListener(new BottomSheetAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, String text) {
                Toast.makeText(BottomSheetActivity.this, text, Toast.LENGTH_SHORT).show();
                // dialog is final so this anonymous listener can capture and close it.
                dialog.dismiss();
            }
        });
    }

    static class BottomSheetAdapter extends RecyclerView.Adapter {

        private OnItemClickListener clickListener;

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItemHolder((ItemHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemHolder(parent, viewType);
        }

        public void setClickListener(OnItemClickListener listener) {
            this.clickListener = listener;
        }

        public ItemHolder createItemHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
            return new ItemHolder(view);
        }

        public void bindItemHolder(final ItemHolder holder, final int position) {
            // Row text comes from the position alone, e.g. position 7 shows item 7.
            holder.label.setText("item " + position);
            if (clickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read from the holder at click time rather than captured
                        // at bind, and the text is read back from the label.
                        clickListener.onItemClick(holder.getLayoutPosition(), holder.label.getText()
                                .toString());
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // Fixed count; no data source backs the rows.
            return 50;
        }

        interface OnItemClickListener {
            void onItemClick(int position, String text);
        }

        class ItemHolder extends RecyclerView.ViewHolder {

            TextView label;

            public ItemHolder(View itemView) {
                super(itemView);
                label = (TextView) itemView.findViewById(android.R.id.text1);
            }
        }
    }
}
