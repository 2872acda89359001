/*
 * Shows a refreshable list of comments for one item whose id and title arrive as intent extras.
 * createPresenter builds a RequestScoreComments and hands it both to the adapter and to the
 * RequestData inside a RequestPresenter. The request is therefore the one source for the row
 * count, the item data and where the loading row sits. The loading row is drawn with a
 * LoadingHolder, and every other position is bound as a comment row.
 */
package herbert.ui.impl;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import herbert.R;
import herbert.databinding.ItemDetailScoreCommentBinding;
import herbert.listmodel.Adapter;
import herbert.listmodel.BaseView;
import herbert.listmodel.IPresenter;
import herbert.listmodel.RequestData;
import herbert.listmodel.RequestPresenter;
import herbert.network.impl.RequestScoreComments;
import herbert.ui.base.BaseListActivity;
import herbert.ui.widget.LoadingHolder;

public class ScoreCommentsActivity extends BaseListActivity {
    RequestScoreComments request;
    @Override
    protected String getUserTag() {
        return "评论列表";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_refreshable_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The action bar title is the passed item title followed by a localized suffix string.
        setActionBarTitle(getIntent().getStringExtra("title")+getString(R.string.detail_comment_title_extra));
    }

    @Override
    protected IPresenter createPresenter() {
        // The field is assigned before the adapter and RequestData below are built, so both use
        // this one request instance.
        request = new RequestScoreComments();
        return new RequestPresenter(new BaseView() {
            @Override
            public RecyclerView.Adapter createAdapter() {
                return new Adapter() {
                    @Override
                    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                        // View type 0 gives the loading row and 1 a comment row, inflated without
                        // attaching to parent; the types come from getItemViewType below, and any
                        // other type yields null.
                        return viewType==0?new LoadingHolder(parent):viewType==1?new CommentViewHolder(LayoutInflater.from(ScoreCommentsActivity.this).inflate(R.layout.item_detail_score_comment,parent,false)):null;
                    }

                    @Override
                    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                        // Loading rows need no data, so only comment rows get their bean set on
                        // the binding.
                        if(getItemViewType(position)==1){
                            RequestScoreComments.Bean.ItemBean bean = (RequestScoreComments.Bean.ItemBean) request.getItem(position);
                            ((CommentViewHolder)holder).binding.setData(bean);
                        }
                    }

                    @Override
                    public int getItemCount() {
                        // The count includes the loading row when the request reports one; for
                        // example, 10 loaded comments plus a loading indicator gives 11 rows.
                        return request.getCountWithLoading();
                    }

                    @Override
                    public int getItemViewType(int position) {
                        if(request.isItemLoading(position))
                            return 0;
                        return 1;
                    }
                };
            }

            class CommentViewHolder extends RecyclerView.ViewHolder{
                ItemDetailScoreCommentBinding binding;
                public CommentViewHolder(View view) {
                    super(view);
                    // Attaches the generated binding to the row view already inflated in
                    // onCreateViewHolder.
                    this.binding = ItemDetailScoreCommentBinding.bind(view);
                }
            }
        },new RequestData(request){
            @Override
            public void init() {
                super.init();
                // The item id extra is set on the request after the base initialisation has run.
                request.setId(getIntent().getStringExtra("id"));
            }
        });
    }
}
