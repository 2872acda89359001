/*
 * Shows the comments for one item and lets a logged-in user post a new comment or reply to one. A
 * RequestScoreComments fetches the comments, using the launching intent's "id" extra as the item
 * id. Tapping a row or the send button first checks for a stored user. Without one, it starts
 * UserLoginActivity for result under CODE_LOGIN, and onActivityResult then opens the comment
 * dialog. The dialog keeps the reply target id as its text field's tag, and its ok button sends a
 * RequestScoreSendComment. A successful send shows a toast and refreshes the presenter.
 */
package fennonex.ui.impl;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.OnClick;

import fennonex.R;
import fennonex.databinding.ItemDetailScoreCommentBinding;
import fennonex.listmodel.Adapter;
import fennonex.listmodel.BaseView;
import fennonex.listmodel.IPresenter;
import fennonex.listmodel.RequestData;
import fennonex.listmodel.RequestPresenter;
import fennonex.network.base.RequestStatusBase;
import fennonex.network.bean.UserInfoBean;
import fennonex.network.impl.RequestScoreComments;
import fennonex.network.impl.RequestScoreSendComment;
import fennonex.ui.base.BaseListActivity;
import fennonex.ui.widget.LoadingHolder;
import fennonex.util.DataStore;

/**
 * 评论列表 界面
 *
 */
public class ScoreCommentsActivity extends BaseListActivity implements View.OnClickListener, RequestStatusBase.OnResultListener {

    RequestScoreComments commentsRequest;
    BottomSheetDialog commentDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title is the intent's "title" extra followed by the detail_comment_title_extra
        // string.
        setActionBarTitle(getIntent().getStringExtra("title") + getString(R.string.detail_comment_title_extra));
    }


    @Override
    protected IPresenter createPresenter() {
        // The request is created before the view and data objects because the adapter, the holder
        // and RequestData below all read this field.
        commentsRequest = new RequestScoreComments();
        //本页有界面行为放到View里处理。
        return new RequestPresenter(new BaseView() {

            @Override
            public RecyclerView.Adapter createAdapter() {
                return new Adapter() {

                    @Override
                    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                        // Type 0 is the loading row and type 1 is a comment row, as decided by
                        // getItemViewType below.
                        if (viewType == 0) {
                            return new LoadingHolder(parent);
                        } else if (viewType == 1) {
                            return new CommentHolder(LayoutInflater.from(ScoreCommentsActivity.this).inflate(R.layout.item_detail_score_comment, parent, false));
                        }
                        return null;
                    }

                    @Override
                    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                        if (getItemViewType(position) == 1) {
                            // Loading rows are skipped, so only comment positions reach getItem
                            // and the cast.
                            RequestScoreComments.Bean.ItemBean commentBean = (RequestScoreComments.Bean.ItemBean) commentsRequest.getItem(position);
                            ((CommentHolder) holder).binding.setData(commentBean);
                        }
                    }

                    @Override
                    public int getItemCount() {
                        // Uses the request's count that includes the loading row, which matches
                        // the 0/1 split in getItemViewType.
                        return commentsRequest.getCountWithLoading();
                    }

                    @Override
                    public int getItemViewType(int position) {
                        return commentsRequest.isItemLoading(position) ? 0 : 1;
                    }


                };
            }

            //评论列表的item viewholder
            class CommentHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
                ItemDetailScoreCommentBinding binding;

                public CommentHolder(View itemView) {
                    super(itemView);
                    binding = ItemDetailScoreCommentBinding.bind(itemView);
                    itemView.setOnClickListener(this);
                }

                @Override
                public void onClick(View v) {
                    // Tapping a comment starts a reply with the comment's id and uname. If no user
                    // is stored, they are put into the "extras" bundle given to the login screen,
                    // so the reply can reopen after login.
                    RequestScoreComments.Bean.ItemBean comment = (RequestScoreComments.Bean.ItemBean) commentsRequest.getItem(getAdapterPosition());
                    if (comment != null) {
                        UserInfoBean userInfo = DataStore.getUserInfo().getUserInfo();
                        if (userInfo == null) {
                            Bundle bundle = new Bundle();
                            bundle.putString("id", comment.id);
                            bundle.putString("name", comment.uname);
                            Intent intent = new Intent(ScoreCommentsActivity.this, UserLoginActivity.class).
                                    putExtra("show_back", true).
                                    putExtra("extras", bundle);
                            startActivityForResult(intent, CODE_LOGIN);
                        } else {
                            showCommentDialog(comment.id, comment.uname);
                        }
                    }
                }
            }
        },
                new RequestData(commentsRequest) {
                    @Override
                    public void init() {
                        super.init();
                        // The id is set after super.init(), so the comments request carries the
                        // item id from the intent's "id" extra.
                        commentsRequest.setId(getIntent().getStringExtra("id"));
                    }
                });
    }

    /**
     * Request code shared by both login launches; onActivityResult acts only on this code with
     * RESULT_OK and non-null data.
     */
    private static final int CODE_LOGIN = 1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CODE_LOGIN && resultCode == RESULT_OK && data != null) {
            Bundle bundle = data.getBundleExtra("extras");
            // With an "extras" bundle in the result, the dialog opens as a reply using the
            // bundle's "id" and "name" (none for a new comment). Without one, it opens as a new
            // comment.
            if (bundle != null) {
                showCommentDialog(bundle.getString("id"), bundle.getString("name"));
            } else {
                showCommentDialog(null, null);
            }
        }
    }

    @OnClick(R.id.send)
    public void onClickSend() {
        UserInfoBean userInfo = DataStore.getUserInfo().getUserInfo();
        // When no user is stored, an empty "extras" bundle goes to the login screen. If it comes
        // back, getString on the missing keys returns null, so the dialog opens as a new comment.
        if (userInfo == null) {
            Bundle bundle = new Bundle();
            Intent intent = new Intent(this, UserLoginActivity.class).
                    putExtra("show_back", true).
                    putExtra("extras", bundle);
            startActivityForResult(intent, CODE_LOGIN);
        } else {
            showCommentDialog(null, null);
        }
    }

    /**
     * Each call inflates a fresh bottom sheet and replaces commentDialog, which onClick reads. A
     * null to_uid gives the new-comment title, and any other value gives the reply title. The text
     * is cleared, and to_uid is stored as the EditText tag so the ok handler can send it.
     */
    private void showCommentDialog(String to_uid, String to_uname) {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_score_comment, null);
        view.findViewById(R.id.cancel).setOnClickListener(this);
        view.findViewById(R.id.ok).setOnClickListener(this);
        commentDialog = new BottomSheetDialog(this);
        commentDialog.setContentView(view);
        ((TextView) view.findViewById(R.id.title)).setText(to_uid == null ? "发表评论" : "回复");
        // The field is looked up through the dialog because the inflated view is now its content.
        EditText content = (EditText) commentDialog.findViewById(R.id.content);
        content.setText("");
        if (to_uname != null) {
            content.setHint("回复：" + to_uname);
        } else {
            content.setHint("");
        }
        content.setTag(to_uid);
        commentDialog.show();
    }

    @Override
    public void onClick(View v) {
        // The dialog's cancel and ok buttons share this listener and are told apart by view id.
        if (v.getId() == R.id.cancel) {
            if (commentDialog != null) {
                commentDialog.cancel();
            }
        } else if (v.getId() == R.id.ok && commentDialog != null) {
            EditText editText = (EditText) commentDialog.findViewById(R.id.content);
            String comment = editText.getText().toString();
            String to_uid = (String) editText.getTag();
            // Empty text returns early and leaves the dialog open.
            if (comment.length() == 0) {
                return;
            }
            UserInfoBean userInfo = DataStore.getUserInfo().getUserInfo();
            // The comment is sent only when commentsRequest.isNew() is true and a user is stored.
            // It carries the intent's item id, the user's uid, the text and the tag's reply
            // target, which is null for a new comment. The dialog closes either way.
            if (commentsRequest.isNew() && userInfo != null) {
                RequestScoreSendComment sendComment = new RequestScoreSendComment();
                sendComment.setParam(getIntent().getStringExtra("id"), userInfo.uid, comment, to_uid);
                sendComment.addOnResultListener(this);
                sendComment.request();
            }
            commentDialog.cancel();
        }
    }

    @Override
    public void onResult(RequestStatusBase request, RequestStatusBase.StructResult status, String msg) {
        // Only a successful send is handled; other requests and failed results are ignored.
        if (request instanceof RequestScoreSendComment &&
                status == RequestStatusBase.StructResult.Success) {
            Toast.makeText(this, R.string.detail_comment_success, Toast.LENGTH_SHORT).show();
            // Reloads the comment list through the presenter.
            presenter.refresh();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_score_comments;
    }

    @Override
    protected String getUserTag() {
        return "评论列表";
    }
}
