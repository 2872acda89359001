/*
 * Fills a refreshable list tab with a header bar, one numbered row per entry of a
 * RequestHomeNewList, and a final "more" row that opens AllNewActivity. createPresenter creates
 * the request first. It then gives a BasePresenter two things: a BaseView, which supplies the row
 * spacing, the refresh spinner offset and the adapter, and a RequestData around that same request.
 * The adapter and its holders read counts and entries straight from the newRequest field. The
 * header takes position 0, so adapter position p shows entry p - 1.
 */
package herbert.ui.impl;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import herbert.R;
import herbert.databinding.ItemHomeBarBinding;
import herbert.databinding.ItemHomeHotBinding;
import herbert.databinding.ItemHomeNewMoreBinding;
import herbert.listmodel.Adapter;
import herbert.listmodel.BasePresenter;
import herbert.listmodel.BaseView;
import herbert.listmodel.IPresenter;
import herbert.listmodel.RequestData;
import herbert.network.bean.ScoreBean;
import herbert.network.impl.RequestHomeNewList;
import herbert.ui.base.BaseListFragment;

public class TabHomeNew extends BaseListFragment {

    /**
     * Shared by the adapter, its holders and RequestData; it stays null until createPresenter
     * runs.
     */
    RequestHomeNewList newRequest;

    @Override
    protected boolean isInViewPager() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_refreshable_list;
    }

    @Override
    protected IPresenter createPresenter() {
        // Created before the presenter so that RequestData and the adapter's callbacks refer to
        // one instance.
        newRequest = new RequestHomeNewList();
        return new BasePresenter(new BaseView() {


            @Override
            public RecyclerView.ItemDecoration createItemDecoration() {
                return new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                        int index = parent.getChildAdapterPosition(view);
                        // The header row is pushed down by two action-bar heights plus space_1,
                        // and every other row gets only a space_1dp gap above it.
                        if (index == 0) {
                            outRect.set(0, getResources().getDimensionPixelSize(R.dimen.actionbar) * 2 + getResources().getDimensionPixelSize(R.dimen.space_1), 0, 0);
                        } else {
                            outRect.set(0, getResources().getDimensionPixelSize(R.dimen.space_1dp), 0, 0);
                        }

                    }
                };
            }

            @Override
            public void create(Context context, Object params, int length) {
                super.create(context, params, length);
                // The spinner starts at one action-bar height and settles at two, inside the band
                // that the first row's offset leaves clear.
                mSwipeRefreshLayout.setProgressViewOffset(false, getResources().getDimensionPixelSize(R.dimen.actionbar), getResources().getDimensionPixelSize(R.dimen.actionbar) * 2);
            }

            @Override
            public RecyclerView.Adapter createAdapter() {
                return new Adapter() {
                    @Override
                    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                        // Type 0 is the header, 1 the footer and 2 an entry, matching what
                        // getItemViewType yields; any other type returns null.
                        if (viewType == 0) {
                            return new NewBarHolder(LayoutInflater.from(getActivity()).inflate(R.layout.item_home_bar, parent, false));
                        } else if (viewType == 2) {
                            return new NewHotHolder(LayoutInflater.from(getActivity()).inflate(R.layout.item_home_hot, parent, false));
                        } else if (viewType == 1) {
                            return new NewMoreHolder(LayoutInflater.from(getActivity()).inflate(R.layout.item_home_new_more, parent, false));
                        }
                        return null;
                    }

                    @Override
                    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                        // Only entry rows are bound here, because the header text is set once in
                        // NewBarHolder and the footer shows no data.
                        int viewType = getItemViewType(position);
                        if (viewType == 2) {
                            // Position 1 is entry 0, so the row at position 3 reads getItem(2) and
                            // shows "03"; numbers above 99 print in full.
                            ScoreBean bean = newRequest.getItem(position - 1);
                            ((NewHotHolder) holder).binding.setData(bean);
                            ((NewHotHolder) holder).binding.index.setText(String.format("%02d", position));
                        }
                    }

                    @Override
                    public int getItemCount() {
                        // The two extra rows are the header and footer, and with no entries the
                        // list stays empty rather than showing them alone. With 10 entries there
                        // are 12 rows.
                        return newRequest.getCurrentTotalCount() > 0 ? newRequest.getCurrentTotalCount() + 2 : 0;
                    }

                    @Override
                    public int getItemViewType(int position) {
                        // With 10 entries, position 0 is the header, 11 is the footer, and 1 to 10
                        // are entries.
                        return position == 0 ? 0 : (position == getItemCount() - 1 ? 1 : 2);
                    }

                    class NewMoreHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

                        ItemHomeNewMoreBinding binding;

                        public NewMoreHolder(View itemView) {
                            super(itemView);
                            binding = ItemHomeNewMoreBinding.bind(itemView);
                            // Only the "more" view reacts to taps, not the whole row.
                            binding.more.setOnClickListener(this);
                        }

                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(getActivity(), AllNewActivity.class));
                        }
                    }

                    class NewHotHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

                        ItemHomeHotBinding binding;

                        public NewHotHolder(View itemView) {
                            super(itemView);
                            binding = ItemHomeHotBinding.bind(itemView);
                            itemView.setOnClickListener(this);
                        }

                        @Override
                        public void onClick(View v) {
                            // Uses the same minus-one mapping as onBindViewHolder, and the launch
                            // is skipped when no bean comes back for that index.
                            ScoreBean bean = newRequest.getItem(getAdapterPosition() - 1);
                            if (bean != null) {
                                Intent intent = new Intent(getActivity(), DetailPopActivity.class);
                                // The detail screen receives the entry's learning_id under the
                                // "id" key.
                                intent.putExtra("id", bean.learning_id);
                                startActivity(intent);
                            }
                        }
                    }


                    class NewBarHolder extends RecyclerView.ViewHolder {

                        ItemHomeBarBinding binding;

                        public NewBarHolder(View itemView) {
                            super(itemView);
                            binding = ItemHomeBarBinding.bind(itemView);
                            // Title and indicator colour are set once here, because
                            // onBindViewHolder leaves type 0 rows untouched.
                            binding.title.setText(R.string.home_new_bar);
                            binding.indicator.setBackgroundColor(getResources().getColor(R.color.home_indicator_new));

                        }
                    }
                };
            }
        }, new RequestData(newRequest));


    }
}
