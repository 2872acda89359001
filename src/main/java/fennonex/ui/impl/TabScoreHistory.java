/*
 * Shows the stored view history as a list and keeps it in step with the database. onViewCreated
 * fetches a live RealmResults from ViewHistory and registers this fragment as its change listener,
 * and each change calls presenter.update so the list is redrawn from that same results object,
 * which the adapter, the click handler and FixedData all read. Tapping a row opens the classic or
 * pop detail screen for that entry's id. TabScores calls onActionDelete from its delete button,
 * which clears the history after the user confirms.
 */
package fennonex.ui.impl;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import fennonex.R;
import fennonex.dagger.components.AppComponent;
import fennonex.database.ViewHistory;
import fennonex.database.objects.ViewHistoryObject;
import fennonex.databinding.ItemScoreHistoryBinding;
import fennonex.listmodel.Adapter;
import fennonex.listmodel.BasePresenter;
import fennonex.listmodel.BaseView;
import fennonex.listmodel.FixedData;
import fennonex.listmodel.IPresenter;
import fennonex.ui.base.BaseListFragment;
import fennonex.ui.widget.DecorationUtil;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.util.List;

public class TabScoreHistory extends BaseListFragment implements TabScores.DeleteObserver, RealmChangeListener<RealmResults<ViewHistoryObject>> {
    /**
     * Used by onViewCreated and onActionDelete; initInject fills it, and it must be set before
     * onViewCreated or getHistory fails.
     */
    ViewHistory viewHistory;
    /**
     * Null until onViewCreated runs, and stays null if getHistory returns null; getItemCount then
     * reports 0 rows.
     */
    RealmResults<ViewHistoryObject> results;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The listener is added here and removed in onDestroyView, so changes are observed only
        // while the view exists; a recreated view fetches the results again and registers again.
        results = viewHistory.getHistory();
        if (results != null) {
            results.addChangeListener(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (results != null) {
            results.removeChangeListener(this);
        }
    }

    @Override
    protected boolean isInViewPager() {
        // Tells the base list fragment that this page sits inside the ViewPager that TabScores
        // builds.
        return true;
    }

    @Override
    protected void initInject() {
        viewHistory = AppComponent.Instance.get().viewHistory();
    }

    @Override
    protected IPresenter createPresenter() {
        return new BasePresenter(
                new BaseView() {
                    class ScoreHistoryHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
                        ItemScoreHistoryBinding binding;

                        public ScoreHistoryHolder(View itemView) {
                            super(itemView);
                            binding = ItemScoreHistoryBinding.bind(itemView);
                            itemView.setOnClickListener(this);
                        }

                        @Override
                        public void onClick(View v) {
                            // The position is NO_POSITION while the layout is changing, and
                            // results may have shrunk since the row was bound, so both cases
                            // return before get is called.
                            int position = getAdapterPosition();
                            if (position == RecyclerView.NO_POSITION || position >= results.size()) {
                                return;
                            }
                            ViewHistoryObject rankBean = results.get(position);
                            // A deleted Realm object is no longer valid, so a tap on such a row
                            // does nothing. isClassic chooses DetailClassicActivity, otherwise
                            // DetailPopActivity; both receive the row id under the extra "id".
                            if (rankBean != null && rankBean.isValid()) {
                                if (rankBean.isClassic()) {
                                    Intent intent = new Intent(getActivity(), DetailClassicActivity.class);
                                    intent.putExtra("id", rankBean.getId());
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent(getActivity(), DetailPopActivity.class);
                                    intent.putExtra("id", rankBean.getId());
                                    startActivity(intent);
                                }
                            }
                        }
                    }

                    @Override
                    public RecyclerView.Adapter createAdapter() {
                        return new Adapter() {

                            @Override
                            public ScoreHistoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                                return new ScoreHistoryHolder(LayoutInflater.from(getActivity()).inflate(R.layout.item_score_history, parent, false));
                            }

                            @Override
                            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                                ViewHistoryObject rankBean = results.get(position);
                                // An invalid object is not bound, so the holder keeps whatever it
                                // showed before until the next update.
                                if (!rankBean.isValid()) {
                                    return;
                                }

                                ((ScoreHistoryHolder)holder).binding.setData(rankBean);
                            }

                            @Override
                            public int getItemCount() {
                                return results == null ? 0 : results.size();
                            }
                        };
                    }

                    @Override
                    public void showEmpty(String msg) {
                        super.showEmpty(msg);
                        // The empty view is styled only when it is a TextView, with the empty icon
                        // drawn above the history message.
                        if (mEmpty instanceof TextView) {
                            ((TextView) mEmpty).setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_favor_empty, 0, 0);
                            ((TextView) mEmpty).setText(R.string.empty_history);
                        }
                    }

                    @Override
                    public RecyclerView.ItemDecoration createItemDecoration() {
                        return new DecorationUtil.LineDecoration(getResources().getDimensionPixelSize(R.dimen.space_1dp), 0);
                    }
                },
                new FixedData() {
                    @Override
                    protected List getListData() {
                        return results;
                    }

                    @Override
                    public void init() {

                    }

                    @Override
                    public void uninit() {
                    }

                    @Override
                    public boolean requestNext() {
                        return false;
                    }
                }
        );
    }

    @Override
    public void onChange(RealmResults<ViewHistoryObject> element) {
        // Passes no data, because FixedData already reads the changed results object itself.
        presenter.update(null);
    }

    @Override
    public void onActionDelete() {
        // The dialog is shown only when there are entries; the history is cleared only on OK, and
        // cancel just closes the dialog.
        if (results != null && results.size() > 0) {
            new AlertDialog.Builder(getActivity())
                    .setMessage(R.string.user_history_delete_confirm)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            viewHistory.clearHistory();
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, null)
                    .show();
        }
    }
}
