/*
 * Shows a list of piano basics lessons read from a bundled JSON asset instead of the network.
 * initView parses the asset with Gson into PianoJcBean and passes its data list to setAdapter,
 * which binds each row's title, cover and position and opens VideoDetailsActivity on tap. The tab
 * strip of the shared layout is hidden. The refresh and load-more gestures only move the page
 * counter and close their indicators; refresh first checks connectivity and toasts when offline.
 */
package com.dalvitor.app.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.jingewenku.abrahamcaijin.commonutil.AppToastMgr;
import com.dalvitor.app.R;
import com.dalvitor.app.activity.C;
import com.dalvitor.app.activity.ResourceDetailActivity;
import com.dalvitor.app.activity.VideoDetailsActivity;
import com.dalvitor.app.adapter.PianoListAdapter;
import com.dalvitor.app.data.PSlistBean;
import com.dalvitor.app.data.PianoJcBean;
import com.dalvitor.app.data.PsListInfo;
import com.dalvitor.app.net.APi;
import com.dalvitor.app.net.Constant;
import com.dalvitor.app.util.JsonGetUtil;
import com.dalvitor.common.base.BaseFragment;
import com.dalvitor.common.base.BaseRecyclerHolder;
import com.dalvitor.common.bean.LeftListBean;
import com.dalvitor.common.bean.PPT_Rmjc_bean;
import com.dalvitor.common.view.RoundCornerImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class CourseFragment_04 extends BaseFragment {

    private View rootView;

    private SmartRefreshLayout mRefreshLayout;

    private RecyclerView mRecyclerView_left, mRecyclerView_right;

    /**
     * Rebuilt on each setAdapter call and then attached to mRecyclerView_right.
     */
    PianoListAdapter mPianoListAdapter;

    private String search = "";

    private ArrayList<LeftListBean> mList_left = new ArrayList<>();

    private ArrayList mList_right = new ArrayList<>();

    /**
     * Page counter starting at 1; only the refresh and load-more listeners change it.
     */
    private int page = 1;

    TabLayout mTabLayout;

    String mType = "";

    ArrayList<PPT_Rmjc_bean.DataBean.SearchListsBean> mData = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.frgment_template;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Every findViewById in this class searches rootView, so initView depends on this
        // inflation having happened.
        rootView = inflater.inflate(R.layout.frgment_course_jc, null, true);
        return rootView;
    }

    @Override
    public void initView() {
        CommonTitleBar mTitleBar = rootView.findViewById(org.devio.hi.ui.R.id.titleBar);
        mRefreshLayout = rootView.findViewById(R.id.mRefreshLayout);
        mTabLayout = rootView.findViewById(R.id.tablayout);
        // The layout's tabs are not used here, so the strip is hidden and takes no space.
        mTabLayout.setVisibility(View.GONE);
        mRecyclerView_right = rootView.findViewById(R.id.mRecyclerView_right);
        JsonGetUtil.get();
        // The course list is read from a bundled JSON asset
        String jsonString = JsonGetUtil.getJson(getActivity(), "钢琴基础乐理.json");
        // The parsed data list goes straight to setAdapter without any network request.
        PianoJcBean pianoJcBean = new Gson().fromJson(jsonString, PianoJcBean.class);
        List<PianoJcBean.DataBean> mData = pianoJcBean.getData();
        setAdapter(mData);
        FrameLayout mFrameLayout = rootView.findViewById(R.id.mFrameLayout);
        boolean isStartAD = C.isStartAD;

    }

    private void initRVList() {
        Retrofit retrofit = new Retrofit.Builder().baseUrl(Constant.PS_URL).build();
        APi mApi = retrofit.create(APi.class);
        PsListInfo info = new PsListInfo();
        info.setType("ALL");
        info.setClassify("SALON");
        info.setStart("500");
        info.setCount("100");
        info.setCid("005");
        Call<ResponseBody> mEnqueue = mApi.getPS_List(FormBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(info)));
        mEnqueue.enqueue(new Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                if (response != null) {
                    try {
                        String jsonData = response.body().string();
                        Log.e("jsonlly2", jsonData);
                        PSlistBean pSlistBean = new Gson().fromJson(jsonData, PSlistBean.class);
                        List<PSlistBean.CourseListBean> mData = pSlistBean.getCourseList();

                        mRefreshLayout.finishRefresh();
                    } catch (IOException e) {
                        Log.e("jsonlly2", e.toString());
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setListener() {

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The delayed block runs after 500 ms on the thread that created the Handler,
                // closing the spinner before the connectivity check.
                new Handler().postDelayed(() -> {
                    mRefreshLayout.finishRefresh();
                    // When offline a toast appears and page keeps its old value.
                    if (!isOnline()) {
                        AppToastMgr.shortToast(getActivity(), "网络错误");
                        return;
                    }
                    // Online, the counter goes back to the first page.
                    page = 1;
                }, 500);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Each load-more gesture advances the counter by one and closes the indicator at
                // once.
                page = page + 1;
                mRefreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * Binds rows from the mData list captured here, reading each item by position.
     */
    private void setAdapter(List<PianoJcBean.DataBean> mData) {
        mPianoListAdapter = new PianoListAdapter(getActivity()) {
            @Override
            public void onBindView (BaseRecyclerHolder holder, int i){
                PianoJcBean.DataBean mDataBean = mData.get(i);

                TextView tv_title = holder.getView(R.id.tv_title);
                RoundCornerImageView iv_image = holder.getView(R.id.iv_image);
                TextView tv_page = holder.getView(R.id.tv_page);

                // Numbers rows from 1 against the list size: with 20 lessons the first row reads
                // 1/20 and the last 20/20.
                tv_page.setText("钢琴零基础入门（" + (i+1) + "/" + mData.size() + "）");
                tv_title.setText(mDataBean.getMaterialName());

                // Glide loads each lesson's own cover from getMaterialCover.
                Glide.with(getActivity()).load(mDataBean.getMaterialCover()).into(iv_image);

                holder.getView (R.id.ll_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The preview value is turned into a string and passed with the scene name
                        // to the video page.
                        VideoDetailsActivity.launch(getActivity(), mDataBean.getMaterialPreview()+"", mDataBean.getScenesName());
                    }
                });
            }

        };
        mPianoListAdapter.updateData(mData);
        mRecyclerView_right.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView_right.setAdapter(mPianoListAdapter);
        mPianoListAdapter.notifyDataSetChanged();
    }

    /**
     * True only when an active network exists and reports connected; no active network gives
     * false, which makes refresh show the error toast.
     */
    private boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected()) {
            return true;
        }
        return false;
    }


    /**
     * Opens ResourceDetailActivity with key under the "json" extra.
     */
    public void startAct(String key) {
        Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
        intent.putExtra("json", key);
        startActivity(intent);
    }


}
