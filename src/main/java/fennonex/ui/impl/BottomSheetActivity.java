/*
 * Demonstrates two bottom sheets. A persistent sheet on the R.id.scroll view starts with peek
 * height 0 and cannot be hidden, and intro flips it between expanded and collapsed. select opens a
 * modal BottomSheetDialog holding a RecyclerView of 50 generated rows. Tapping a row shows its
 * text in a toast and dismisses the dialog.
 */
package fennonex.ui.impl;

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

import fennonex.R;
import fennonex.ui.base.BaseActivity;

public class BottomSheetActivity extends BaseActivity {
    private BottomSheetBehavior sheetBehavior;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view exists here because super.onCreate has already set activity_bottom_sheet as the
        // content view.
        sheetBehavior = BottomSheetBehavior.from(findViewById(R.id.scroll));
        // With peek height 0 the collapsed sheet is fully out of view, and setHideable(false)
        // keeps it from entering the hidden state.
        sheetBehavior.setPeekHeight(0);
        sheetBehavior.setHideable(false);
    }

    public void intro(View view) {
        // Any state other than EXPANDED, including dragging or settling, leads to EXPANDED.
        if (sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED ) {
            sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        } else {
            sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    public void select(View view) {
        // Inflated with no parent; the layout's root must be a RecyclerView for this cast to hold.
        RecyclerView recyclerView = (RecyclerView) LayoutInflater.from(this).inflate(R.layout.layout_list, null);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        ItemAdapter adapter = new ItemAdapter();
        recyclerView.setAdapter(adapter);
        final BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setContentView(recyclerView);
        dialog.show();
        // The listener closes over the final dialog so a tap can dismiss it.
        ItemAdapter.ItemClickListener listener = new ItemAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position, String desc) {
                Toast.makeText(BottomSheetActivity.this, desc, Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }
        };
        adapter.setOnItemClickListener(listener);
    }

    static class ItemAdapter extends RecyclerView.Adapter {

        interface ItemClickListener {
            void onItemClick(int position, String desc);
        }

        private ItemClickListener itemClickListener;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((ItemHolder) holder, position);
        }

        public void setOnItemClickListener(ItemClickListener listener) {
            itemClickListener = listener;
        }

        public ItemHolder createItemHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
            return new ItemHolder(view);
        }


        public void bindItem(final ItemHolder holder, int position) {
            // Rows are generated rather than backed by data: position 3 shows "item 3", and that
            // text is what the listener receives.
            holder.textView.setText("item " + position);
            // The click handler is attached only when a listener is set at bind time, so rows
            // bound before setOnItemClickListener stay without one until they are rebound.
            if (itemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // getLayoutPosition gives the row's position at click time rather than the
                        // one captured during binding.
                        itemClickListener.onItemClick(holder.getLayoutPosition(), holder.textView.getText().toString());
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // Fixed at 50 rows, "item 0" through "item 49".
            return 50;
        }

        class ItemHolder extends RecyclerView.ViewHolder {
            TextView textView;

            public ItemHolder(View itemView) {
                super(itemView);
                textView = (TextView) itemView.findViewById(android.R.id.text1);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bottom_sheet;
    }
}
