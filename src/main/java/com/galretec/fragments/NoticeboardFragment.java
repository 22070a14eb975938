package com.galretec.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galretec.adapter.NoticeboardAdapter;
import com.galretec.interfaces.PlayFileListener;
import com.galretec.model.noticeboard.NoticeBoardMessageList;
import com.galretec.model.noticeboard.NoticeboardScrollListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;

/**
 * Lists notice board messages through NoticeboardAdapter. Its arguments hold the messages as a
 * JSON array in "response", the school in "schoolId" and the like and comment flag in "mesg_comm".
 */
public class NoticeboardFragment extends Fragment {

    /**
     * Told which message a tap opened another screen for, so that its row can be refreshed.
     */
    public interface MessageUpdatedListener {
        void onMessageUpdated(NoticeBoardMessageList message, int position);
    }

    private NoticeboardAdapter mAdapter;
    private int mUpdatedPosition = RecyclerView.NO_POSITION;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle arguments = requireArguments();
        ArrayList<NoticeBoardMessageList> messages = new Gson().fromJson(arguments.getString("response"),
                new TypeToken<ArrayList<NoticeBoardMessageList>>() {
                }.getType());
        RecyclerView recyclerView = new RecyclerView(requireContext());
        final LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        recyclerView.setLayoutManager(layoutManager);
        // The adapter keeps its WebView argument unused.
        mAdapter = new NoticeboardAdapter(requireContext(), arguments.getString("mesg_comm"), messages,
                arguments.getString("schoolId"), requireActivity(), this, getLifecycle(), null);
        mAdapter.setNbScrollListener(new NoticeboardScrollListener() {
            @Override
            public void onScrollEnd() {
                // The messages come whole with the screen: there is no further page to ask for.
            }
        });
        mAdapter.setMessageUpdateListener(new MessageUpdatedListener() {
            @Override
            public void onMessageUpdated(NoticeBoardMessageList message, int position) {
                mUpdatedPosition = position;
            }
        });
        mAdapter.setmPlayFileListener(new PlayFileListener() {
            @Override
            public void playFile(File file, NoticeboardAdapter.ViewHolder viewHolder, int type) {
                mAdapter.playFile(file, viewHolder);
            }
        });
        // The adapter pauses the video that is playing once its row leaves the visible range.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                mAdapter.setFirstAndLastVisibleIndex(layoutManager.findFirstVisibleItemPosition(),
                        layoutManager.findLastVisibleItemPosition());
            }
        });
        recyclerView.setAdapter(mAdapter);
        return recyclerView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mUpdatedPosition != RecyclerView.NO_POSITION) {
            mAdapter.notifyItemChanged(mUpdatedPosition);
            mUpdatedPosition = RecyclerView.NO_POSITION;
        }
    }

    @Override
    public void onPause() {
        mAdapter.Onpauseaudio(mAdapter.getCurrentaudio());
        super.onPause();
    }

    @Override
    public void onDestroy() {
        mAdapter.stopMediaPlayer();
        super.onDestroy();
    }
}
