/*
 * Shows a score tab that merges two Realm query results, unfinished downloads first and finished
 * ones after, into one RecyclerView with a sticky section header over each group. The lists are
 * fetched in onCreateView, watched through Realm change listeners from onViewCreated until
 * onDestroyView, and any change calls presenter.update to rebind. A download listener attached to
 * DownloadUtils records the task reporting progress and triggers the same rebind, so the matching
 * row can show its percentage. Row clicks restart, remove, open, delete or share a download
 * through DownloadUtils, or open a detail activity chosen by the item's classic flag.
 */
package fennonex.ui.impl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import fennonex.R;
import fennonex.dagger.components.AppComponent;
import fennonex.databinding.ItemDownloadCompleteBinding;
import fennonex.databinding.ItemDownloadUncompleteBinding;
import fennonex.databinding.ItemScoreDownloadBarBinding;
import fennonex.download.DownloadPdfObject;
import fennonex.download.DownloadUtils;
import fennonex.listmodel.Adapter;
import fennonex.listmodel.BasePresenter;
import fennonex.listmodel.BaseView;
import fennonex.listmodel.FixedData;
import fennonex.listmodel.IPresenter;
import fennonex.ui.base.BaseListFragment;
import fennonex.ui.widget.DecorationUtil;
import fennonex.util.FileUtil;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.util.List;

/**
 * Acts as its own Realm listener for both result sets, so one onChange covers a change in either
 * list.
 */
public class TabScoreDownload extends BaseListFragment implements RealmChangeListener<RealmResults<DownloadPdfObject>> {

    /**
     * Live Realm results shared by the adapter, its view holders and the empty check; every
     * adapter position is resolved against these two lists.
     */
    RealmResults<DownloadPdfObject> completeList;
    RealmResults<DownloadPdfObject> uncompleteList;

    DownloadUtils downloadUtils;
    /**
     * The last task that reported progress, written on the UI thread by downloadListener; only the
     * row whose download id matches it gets a progress value.
     */
    BaseDownloadTask currentTask;

    @Override
    protected void initInject() {
        downloadUtils = AppComponent.Instance.get().downloadUtils();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        // The lists must be assigned here, before onViewCreated runs, because that method
        // registers the change listeners on them.
        completeList = downloadUtils.getComplete();
        uncompleteList = downloadUtils.getUnComplete();
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Each registration is paired with a removal in onDestroyView, so a destroyed view is not
        // rebound when Realm data changes.
        if (completeList != null) completeList.addChangeListener(this);
        if (uncompleteList != null) uncompleteList.addChangeListener(this);
        // Attach here and detach in onDestroyView keep progress callbacks limited to the lifetime
        // of the view.
        downloadUtils.attach(downloadListener);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (completeList != null) completeList.removeChangeListener(this);
        if (uncompleteList != null) uncompleteList.removeChangeListener(this);
        downloadUtils.detach();
    }

    /**
     * Progress callbacks may arrive off the main thread, so the handler posts to the UI thread
     * before it touches currentTask or the presenter; with no activity attached the update is
     * dropped.
     */
    private FileDownloadListener downloadListener = new FileDownloadSampleListener() {
        @Override
        protected void progress(final BaseDownloadTask task, int soFarBytes, int totalBytes) {
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        currentTask = task;
                        // A full rebind rather than a single-item refresh: the holder for the
                        // running task reads currentTask in onBindViewHolder.
                        presenter.update(null);
                    }
                });
            }
        }
    };

    @Override
    protected boolean isInViewPager() {
        return true;
    }

    @Override
    protected IPresenter createPresenter() {
        return new BasePresenter(new BaseView() {

            ScoreDownloadAdapter adapter;

            StickyRecyclerHeadersDecoration stickyDecoration;

            @Override
            public void create(Context context, Object savedInstanceState, int resId) {
                super.create(context, savedInstanceState, resId);

                // Uses the adapter field assigned in createAdapter, so that method must have run
                // before this line or the decoration gets null.
                stickyDecoration = new StickyRecyclerHeadersDecoration(adapter);
                mPtrList.addItemDecoration(stickyDecoration);
                // The sticky decoration caches header views; clearing them on every full data
                // change lets titles, the start button and margins follow the new list sizes.
                adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                    @Override
                    public void onChanged() {
                        stickyDecoration.invalidateHeaders();
                    }
                });
            }

            @Override
            public void showEmpty(String message) {
                super.showEmpty(message);
                // The empty view is only restyled when it is a TextView, with its own icon and
                // download-specific message.
                if (mEmpty instanceof TextView) {
                    ((TextView) mEmpty).setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_favor_empty, 0, 0);
                    ((TextView) mEmpty).setText(R.string.empty_download);
                }
            }

            @Override
            public RecyclerView.Adapter createAdapter() {
                return adapter = new ScoreDownloadAdapter();
            }

            @Override
            public RecyclerView.ItemDecoration createItemDecoration() {
                return new DecorationUtil.LineDecoration(
                        getResources().getDimensionPixelSize(R.dimen.space_1dp),
                        0);
            }

            // Positions 0 to u-1 map to uncompleteList and positions u onward map to completeList
            // at index position-u, where u is the unfinished count. With 2 unfinished and 3
            // finished items the count is 5, and position 3 is view type 1 showing
            // completeList.get(1).
            class ScoreDownloadAdapter extends Adapter<RecyclerView.ViewHolder> implements StickyRecyclerHeadersAdapter {

                @Override
                public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
                    // Binding a header goes through createBarHolder and creating one goes through
                    // bindBarHolder; the names are crossed relative to what each does.
                    createBarHolder((BarViewHolder) holder, position);
                }

                @Override
                public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
                    return bindBarHolder(parent);
                }

                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    // View type 0 is an unfinished row and 1 a finished row, matching
                    // getItemViewType; any other type yields null.
                    if (viewType == 0)
                        return new UncompleteViewHolder(LayoutInflater.from(getActivity()).inflate(R.layout.item_download_uncomplete, parent, false));
                    else if (viewType == 1) {
                        return new CompleteViewHolder(LayoutInflater.from(getActivity()).inflate(R.layout.item_download_complete, parent, false));
                    }
                    return null;
                }

                @Override
                public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                    int type = getItemViewType(position);
                    if (type == 0) {
                        DownloadPdfObject temp = uncompleteList.get(position);
                        // A Realm object deleted after the list was read is no longer valid, so
                        // the row keeps whatever it last showed.
                        if (!temp.isValid()) {
                            return;
                        }
                        ((UncompleteViewHolder) holder).binding.setData(temp);

                        // The multiplier is a long, so soFarBytes*100 is computed in 64 bits and
                        // cannot overflow int. For example, 512000 of 2048000 bytes gives
                        // 51200000/2048000 = 25 percent.
                        if (currentTask != null && temp.getDownloadId() == currentTask.getId()) {
                            ((UncompleteViewHolder) holder).binding.setProgress((int) (currentTask.getSoFarBytes() * 100L / currentTask.getTotalBytes()));
                            ((UncompleteViewHolder) holder).binding.setProgresstext(FileUtil.getSizeString(currentTask.getSoFarBytes()) + "/共" + FileUtil.getSizeString(currentTask.getTotalBytes()));
                        }

                        // The state comes live from the downloader by url and path rather than
                        // from the stored object, so the row shows the current status even without
                        // a Realm change.
                        byte state = FileDownloader.getImpl().getStatus(temp.getUrl(), temp.getPath());
                        ((UncompleteViewHolder) holder).binding.setState(state);
                    } else if (type == 1) {
                        // The index is shifted back by the unfinished count to address the
                        // finished list.
                        DownloadPdfObject temp = completeList.get(position - uncompleteList.size());
                        if (temp.isValid()) {
                            ((CompleteViewHolder) holder).binding.setData(temp);
                        }
                    }
                }

                @Override
                public int getItemViewType(int position) {
                    return position < uncompleteList.size() ? 0 : 1;
                }

                @Override
                public int getItemCount() {
                    return completeList.size() + uncompleteList.size();
                }

                @Override
                public long getHeaderId(int position) {
                    // Header ids follow the two sections, 0 for unfinished and 1 for finished, so
                    // the sticky decoration draws exactly one header per non-empty group.
                    return position < uncompleteList.size() ? 0 : 1;
                }

                public BarViewHolder bindBarHolder(ViewGroup viewGroup) {
                    return new BarViewHolder(LayoutInflater.from(getActivity()).inflate(R.layout.item_score_download_bar, viewGroup, false));
                }

                public void createBarHolder(BarViewHolder recordHolder, int position) {
                    // The position passed in is that of an item under the header, so the same test
                    // against the unfinished count picks the title, the accent or green indicator,
                    // and whether the start button shows.
                    recordHolder.binding.title.setText(position < uncompleteList.size() ? "正在下载" : "已下载");
                    recordHolder.binding.indicator.setBackgroundColor(position < uncompleteList.size() ? getResources().getColor(R.color.colorAccent) : getResources().getColor(R.color.green));

                    recordHolder.binding.start.setVisibility(position < uncompleteList.size() ? View.VISIBLE : View.GONE);

                    ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) recordHolder.binding.getRoot().getLayoutParams();
                    // Only the finished section's header gets a top gap, and only when something
                    // sits above it. With no unfinished items the finished header is at position 0
                    // and its margin stays 0.
                    lp.topMargin = (position == 0 || position < uncompleteList.size()) ? 0 : getResources().getDimensionPixelSize(R.dimen.space_2);
                    recordHolder.binding.getRoot().setLayoutParams(lp);
                }

            }

            class BarViewHolder extends RecyclerView.ViewHolder {
                ItemScoreDownloadBarBinding binding;

                public BarViewHolder(View itemView) {
                    super(itemView);
                    binding = ItemScoreDownloadBarBinding.bind(itemView);
                }
            }

            // One listener serves the whole row and its delete and start buttons, told apart by
            // comparing the clicked view.
            class UncompleteViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
                ItemDownloadUncompleteBinding binding;

                public UncompleteViewHolder(View itemView) {
                    super(itemView);
                    binding = ItemDownloadUncompleteBinding.bind(itemView);

                    itemView.setOnClickListener(this);
                    binding.delete.setOnClickListener(this);
                    binding.start.setOnClickListener(this);
                }

                @Override
                public void onClick(View v) {
                    if (v == itemView) {
                        DownloadPdfObject temp = uncompleteList.get(getAdapterPosition());
                        if (temp == null || !temp.isValid()) {
                            return;
                        }

                        byte state = FileDownloader.getImpl().getStatus(temp.getUrl(), temp.getPath());
                        // A row tap toggles by live state: an error or paused download is
                        // restarted, provided checkReady passes; a pending or running one is
                        // removed. Any other state opens the score detail screen.
                        if (state == FileDownloadStatus.error || state == FileDownloadStatus.paused) {
                            if (downloadUtils.checkReady()) {
                                downloadUtils.restart(getActivity(), temp.getDownloadId());
                            }
                        } else if (state == FileDownloadStatus.pending || state == FileDownloadStatus.progress) {
                            downloadUtils.remove(temp.getDownloadId());
                        } else {
                            // isClassic selects which detail activity receives the score id under
                            // the "id" extra.
                            if (temp.isClassic()){
                                Intent intent = new Intent(getActivity(), DetailClassicActivity.class);
                                intent.putExtra("id", temp.getScoreId());
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(getActivity(), DetailPopActivity.class);
                                intent.putExtra("id", temp.getScoreId());
                                startActivity(intent);
                            }
                        }
                    } else if (v == binding.delete) {
                        int position = getAdapterPosition();
                        // A holder whose row is being removed reports NO_POSITION, which would
                        // break the list lookup, so the delete click is ignored then.
                        if (position == RecyclerView.NO_POSITION) {
                            return;
                        }
                        DownloadPdfObject temp = uncompleteList.get(position);
                        if (temp == null || !temp.isValid()) {
                            return;
                        }
                        // remove takes the download id to the downloader and delItem takes the
                        // same id to the stored record, in that order.
                        downloadUtils.remove(temp.getDownloadId());
                        downloadUtils.delItem(temp.getDownloadId());
                    } else if (v == binding.start) {
                        DownloadPdfObject temp = uncompleteList.get(getAdapterPosition());
                        if (temp == null || !temp.isValid()) {
                            return;
                        }

                        if (downloadUtils.checkReady()) {
                            downloadUtils.restart(getActivity(), temp.getDownloadId());
                        }
                    }
                }
            }

            // This listener is also set on every button of the two bottom-sheet dialogs it opens,
            // so later branches match by view id; each of them resolves the item again from this
            // holder's adapter position.
            class CompleteViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
                ItemDownloadCompleteBinding binding;

                public CompleteViewHolder(View itemView) {
                    super(itemView);
                    binding = ItemDownloadCompleteBinding.bind(itemView);

                    itemView.setOnClickListener(this);
                    binding.more.setOnClickListener(this);
                }

                /**
                 * The holder keeps its last "more" and "send" dialogs so the button handlers can
                 * dismiss them before acting.
                 */
                BottomSheetDialog moreDialog;
                BottomSheetDialog sendDialog;

                @Override
                public void onClick(View v) {
                    if (v == itemView) {
                        DownloadPdfObject temp = completeList.get(getAdapterPosition() - uncompleteList.size());
                        if (temp == null || !temp.isValid()) {
                            return;
                        }
                        DownloadUtils.openPdf(getActivity(), temp.getName(), temp.getPath());
                    } else if (v == binding.more) {
                        DownloadPdfObject temp = completeList.get(getAdapterPosition() - uncompleteList.size());
                        if (temp == null || !temp.isValid()) {
                            return;
                        }

                        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_download_more, null);
                        ((TextView) dialogView.findViewById(R.id.title)).setText(temp.getName());

                        dialogView.findViewById(R.id.send).setOnClickListener(this);
                        dialogView.findViewById(R.id.details).setOnClickListener(this);
                        dialogView.findViewById(R.id.delete).setOnClickListener(this);
                        dialogView.findViewById(R.id.cancel).setOnClickListener(this);
                        moreDialog = new BottomSheetDialog(getActivity());
                        moreDialog.setContentView(dialogView);
                        moreDialog.show();
                    } else if (v.getId() == R.id.send) {
                        if (moreDialog != null) {
                            moreDialog.dismiss();
                        }
                        DownloadPdfObject temp = completeList.get(getAdapterPosition() - uncompleteList.size());
                        if (temp == null || !temp.isValid()) {
                            return;
                        }

                        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_download_send, null);
                        ((TextView) dialogView.findViewById(R.id.title)).setText(temp.getName());

                        dialogView.findViewById(R.id.wechat).setOnClickListener(this);
                        dialogView.findViewById(R.id.qq).setOnClickListener(this);
                        dialogView.findViewById(R.id.computer).setOnClickListener(this);
                        dialogView.findViewById(R.id.email).setOnClickListener(this);
                        dialogView.findViewById(R.id.cancel).setOnClickListener(this);
                        sendDialog = new BottomSheetDialog(getActivity());
                        sendDialog.setContentView(dialogView);
                        sendDialog.show();
                    } else if (v.getId() == R.id.details) {
                        if (moreDialog != null) {
                            moreDialog.dismiss();
                        }
                        DownloadPdfObject temp = completeList.get(getAdapterPosition() - uncompleteList.size());
                        if (temp == null || !temp.isValid()) {
                            return;
                        }

                        if (temp.isClassic()){
                            Intent intent = new Intent(getActivity(), DetailClassicActivity.class);
                            intent.putExtra("id", temp.getScoreId());
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getActivity(), DetailPopActivity.class);
                            intent.putExtra("id", temp.getScoreId());
                            startActivity(intent);
                        }
                    } else if (v.getId() == R.id.delete) {
                        if (moreDialog != null) {
                            moreDialog.dismiss();
                        }
                        DownloadPdfObject temp = completeList.get(getAdapterPosition() - uncompleteList.size());
                        if (temp == null || !temp.isValid()) {
                            return;
                        }
                        // Same two-step removal as an unfinished row: cancel the download task,
                        // then delete its stored record.
                        downloadUtils.remove(temp.getDownloadId());
                        downloadUtils.delItem(temp.getDownloadId());
                    } else if (v.getId() == R.id.wechat) {
                        if (sendDialog != null) {
                            sendDialog.dismiss();
                        }
                        DownloadPdfObject temp = completeList.get(getAdapterPosition() - uncompleteList.size());
                        if (temp == null || !temp.isValid()) {
                            return;
                        }
                        DownloadUtils.sharePdf(getActivity(), DownloadUtils.SharePdfType.Wechat, temp.getName(), temp.getPath());
                    } else if (v.getId() == R.id.qq) {
                        if (sendDialog != null) {
                            sendDialog.dismiss();
                        }
                        DownloadPdfObject temp = completeList.get(getAdapterPosition() - uncompleteList.size());
                        if (temp == null || !temp.isValid()) {
                            return;
                        }
                        DownloadUtils.sharePdf(getActivity(), DownloadUtils.SharePdfType.QQFriend, temp.getName(), temp.getPath());
                    } else if (v.getId() == R.id.computer) {
                        if (sendDialog != null) {
                            sendDialog.dismiss();
                        }
                        DownloadPdfObject temp = completeList.get(getAdapterPosition() - uncompleteList.size());
                        if (temp == null || !temp.isValid()) {
                            return;
                        }
                        DownloadUtils.sharePdf(getActivity(), DownloadUtils.SharePdfType.QQComputer, temp.getName(), temp.getPath());
                    } else if (v.getId() == R.id.email) {
                        if (sendDialog != null) {
                            sendDialog.dismiss();
                        }
                        DownloadPdfObject temp = completeList.get(getAdapterPosition() - uncompleteList.size());
                        if (temp == null || !temp.isValid()) {
                            return;
                        }
                        DownloadUtils.sharePdf(getActivity(), DownloadUtils.SharePdfType.Email, temp.getName(), temp.getPath());
                    } else if (v.getId() == R.id.cancel) {
                        // Both sheets use the same cancel id, so the view's tag decides which
                        // dialog closes; a cancel view tagged with neither value closes nothing.
                        if (("more").equals(v.getTag())) {
                            if (moreDialog != null) {
                                moreDialog.dismiss();
                            }
                        } else if (("send").equals(v.getTag())) {
                            if (sendDialog != null) {
                                sendDialog.dismiss();
                            }
                        }
                    }
                }
            }
        }, new FixedData() {
            @Override
            protected List getListData() {
                return null;
            }

            @Override
            public boolean isStateEmpty() {
                return uncompleteList.size() + completeList.size() == 0;
            }

            @Override
            public void init() {}

            @Override
            public boolean requestNext() {
                return false;
            }

            @Override
            public void uninit() {}
        });
    }

    /**
     * Called by Realm for either result set; it rebinds the whole list, which also refreshes the
     * sticky headers through the data observer.
     */
    @Override
    public void onChange(RealmResults<DownloadPdfObject> element) {
        presenter.update(null);
    }
}
