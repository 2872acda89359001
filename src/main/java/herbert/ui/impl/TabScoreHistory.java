/*
 * Shows the locally stored viewing history as a list without paging, backed by live Realm results.
 * createPresenter loads the results and hands them to the list through a FixedData whose hooks do
 * nothing and which never requests more. The fragment listens for changes to the results from view
 * creation until view destruction, and refreshes the presenter on each change. As the history page
 * of TabScores, it also receives the delete action: it asks for confirmation and then clears the
 * stored history, which reaches the list through the same change listener.
 */
package herbert.ui.impl;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import herbert.R;
import herbert.database.ViewHistory;
import herbert.database.objects.ViewHistoryObject;
import herbert.databinding.ItemScoreHistoryBinding;
import herbert.listmodel.Adapter;
import herbert.listmodel.BasePresenter;
import herbert.listmodel.BaseView;
import herbert.listmodel.FixedData;
import herbert.listmodel.IPresenter;
import herbert.ui.base.BaseListFragment;
import herbert.ui.widget.DecorationUtil;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.util.List;

public class TabScoreHistory extends BaseListFragment implements TabScores.DeleteObserver, RealmChangeListener<RealmResults<ViewHistoryObject>>
{
    /**
     * Set in createPresenter. The adapter, the click handler, the FixedData source and the delete
     * action all read this one result set.
     */
    RealmResults<ViewHistoryObject> history;

    @Override
    protected boolean isInViewPager()
    {
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // Registers the change listener only when createPresenter has already set history; the
        // matching removal is in onDestroyView.
        if (history != null)
            history.addChangeListener(this);
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();

        // Removing the listener here keeps Realm from calling onChange after the view and its list
        // are gone.
        if (history != null)
            history.removeChangeListener(this);
    }

    @Override
    protected IPresenter createPresenter()
    {
        history = ViewHistory.getHistory();
        return new BasePresenter(new BaseView()
        {
            @Override
            public RecyclerView.Adapter createAdapter()
            {
                return new Adapter()
                {
                    @Override
                    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
                    {
                        View itemView = LayoutInflater.from(getActivity()).inflate(R.layout.item_score_history, parent, false);
                        return new HistoryHolder(itemView);
                    }

                    @Override
                    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
                    {
                        // There is no loading row, so each adapter position maps directly to an
                        // index in the results.
                        ViewHistoryObject item = history.get(position);

                        HistoryHolder viewHolder = (HistoryHolder) holder;
                        viewHolder.binding.setData(item);
                    }

                    @Override
                    public int getItemCount()
                    {
                        // Reports zero rows until history has been loaded.
                        return history == null ? 0 : history.size();
                    }
                };
            }

            @Override
            public void showEmpty(String errorInfo)
            {
                super.showEmpty(errorInfo);

                if (mEmpty instanceof TextView)
                {
                    TextView textView = (TextView) mEmpty;
                    textView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_favor_empty, 0, 0);
                    ((TextView) mEmpty).setText(R.string.empty_history);
                }
            }

            @Override
            public RecyclerView.ItemDecoration createItemDecoration()
            {
                int space = getResources().getDimensionPixelSize(R.dimen.space_1dp);
                int color = getResources().getColor(R.color.line);
                return new DecorationUtil.LineDecoration(space, color);
            }

            class HistoryHolder extends RecyclerView.ViewHolder implements View.OnClickListener
            {
                ItemScoreHistoryBinding binding;

                public HistoryHolder(View itemView)
                {
                    super(itemView);
                    binding = ItemScoreHistoryBinding.bind(itemView);
                    itemView.setOnClickListener(this);
                }

                @Override
                public void onClick(View v)
                {
                    ViewHistoryObject item = history.get(getAdapterPosition());
                    // Classic entries open the classic detail screen and the rest open the pop
                    // detail screen; both receive the entry's id as "id".
                    if (item.isClassic())
                    {
                        Intent intent = new Intent(getActivity(), DetailClassicActivity.class);
                        intent.putExtra("id", item.getId());
                        startActivity(intent);
                    }
                    else
                    {
                        Intent intent = new Intent(getActivity(), DetailPopActivity.class);
                        intent.putExtra("id", item.getId());
                        startActivity(intent);
                    }
                }
            }
        }, new FixedData()
        {
            @Override
            protected List getListData()
            {
                // RealmResults is a List, so the presenter reads the live results directly instead
                // of a copy.
                return history;
            }

            @Override
            public void init()
            {

            }

            @Override
            public void uninit()
            {

            }

            @Override
            public boolean requestNext()
            {
                return false;
            }
        });
    }

    @Override
    public void onChange(RealmResults<ViewHistoryObject> element)
    {
        // Any change to the results, including one caused by clearHistory, makes the presenter
        // refresh the list.
        presenter.update(null);
    }

    @Override
    public void onActionDelete()
    {
        // The confirmation dialog appears only when there is at least one history entry; with an
        // empty history, the tap does nothing.
        if (history != null && history.size() > 0)
        {
            new AlertDialog.Builder(getActivity())
                    .setMessage(R.string.user_history_delete_confirm)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            // The list is not updated here directly; it refreshes when the change
                            // to the results triggers onChange.
                            ViewHistory.clearHistory();
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, null)
                    .show();
        }
    }
}
