/*
 * Shows the user's "mine" tab: the login state, account and profile entries, links to the
 * suggestion, about and store pages, and the combined size of two cache directories with a way to
 * clear them. The data binding is created in onViewCreated and is then refreshed in two places:
 * after a successful login result, and after the clear task runs. The cache size label and the
 * clear task both work on the same two directories, so they must be kept in step.
 */
package herbert.ui.impl;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import butterknife.OnClick;

import herbert.R;
import herbert.databinding.TabMineBinding;
import herbert.ui.base.BaseFragment;
import herbert.util.DataStore;
import herbert.util.FileUtil;
import herbert.util.StorageUtils;

import java.io.File;

public class TabMine extends BaseFragment
{
    @OnClick(R.id.logout)
    public void onClickLogout()
    {
        DataStore.getUserInfo().setUserInfo(null);
    }

    @OnClick(R.id.login)
    public void onClickLogin()
    {
        Intent intent = new Intent(getActivity(), UserLoginActivity.class);
        // The login screen reads "show_back" as an extra; request code 1 is the value
        // onActivityResult checks before it refreshes the binding.
        intent.putExtra("show_back", true);
        startActivityForResult(intent, 1);
    }

    @OnClick(R.id.state_login)
    public void onClickProfile()
    {
        Intent intent = new Intent(getActivity(), MineProfileActivity.class);
        // Builds a shared-element transition that pairs the face view with the view that has the
        // transition name "face" in the profile screen.
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), binding.face, "face");
        startActivity(intent, options.toBundle());
    }

    @OnClick(R.id.clear)
    public void onClickClear()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(R.string.mine_clear_confirm);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                new Thread(clearTask).run();
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Deletes both cache directories and then recomputes their size, so the label shows what is
     * left after deletion. It uses getActivity() and binding, so it needs the fragment to be
     * attached and its view bound when it runs.
     */
    Runnable clearTask = new Runnable()
    {
        @Override
        public void run()
        {
            // These two locations must match the ones measured in computeCacheSize, or the size
            // shown and the space freed will disagree.
            File caches1 = new File(getActivity().getCacheDir(), "picasso-cache");
            File caches2 = StorageUtils.getCacheDirectory(getActivity(), "", true);

            FileUtil.deleteFile(caches1);
            FileUtil.deleteFile(caches2);

            String tip = computeCacheSize();
            binding.cache.setText(tip);

            Toast.makeText(getActivity(), R.string.mine_clear_ok, Toast.LENGTH_SHORT).show();
        }
    };

    @OnClick(R.id.suggest)
    public void onClickSuggest()
    {
        startActivity(new Intent(getActivity(), MineSuggestActivity.class));
    }

    @OnClick(R.id.about)
    public void onClickAbout()
    {
        startActivity(new Intent(getActivity(), MineAboutActivity.class));
    }

    @OnClick(R.id.good)
    public void onClickGood()
    {
        // startActivity throws when no installed app handles the market scheme; the exception is
        // caught and printed so the tap has no effect.
        try
        {
            Uri uri = Uri.parse("market://details?id=com.example.app");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // Opens the store in its own task rather than on top of this activity's stack.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.account)
    public void onClickAccount()
    {
        startActivity(new Intent(getActivity(), MineAccountActivity.class));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the login screen started with request code 1 rebinds the
        // user info; a cancelled login leaves the view as it was.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK)
            binding.setData(DataStore.getUserInfo());
    }

    /**
     * Null until onViewCreated binds the inflated layout; click handlers and clearTask depend on
     * it being set.
     */
    TabMineBinding binding;

    @Override
    protected int getLayoutId()
    {
        return R.layout.tab_mine;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        binding = TabMineBinding.bind(view);
        binding.setData(DataStore.getUserInfo());

        String tip = computeCacheSize();
        binding.cache.setText(tip);
    }

    /**
     * Adds the byte sizes of the image cache directory and the storage cache directory, then
     * formats the total. For example, 3 MB plus 1 MB is formatted as the 4 MB sum.
     */
    private String computeCacheSize()
    {
        long size1 = FileUtil.getFileSize(new File(getActivity().getCacheDir(), "picasso-cache"));
        long size2 = FileUtil.getFileSize(StorageUtils.getCacheDirectory(getActivity(), "", true));
        return FileUtil.getSizeString(size1 + size2);
    }
}
