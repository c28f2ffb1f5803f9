/*
 * Shows a piano video series split into eleven episode ranges, one scrollable tab per range, with
 * the selected range listed below. initView fills TopList, turns it into tabs through initTopList
 * and loads the first range. Selecting a tab calls initRVList with that range's start offset and
 * sets pageNum to the same offset. The reply is shown only if its start still equals pageNum;
 * setAdapter then lists it and numbers rows from pageNum. Refresh and load-more gestures only
 * close their indicators.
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
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.jingewenku.abrahamcaijin.commonutil.AppToastMgr;
import com.dalvitor.app.R;
import com.dalvitor.app.activity.PsVideoDetailsActivity2;
import com.dalvitor.app.activity.ResourceDetailActivity;
import com.dalvitor.app.activity.SearchActivity;
import com.dalvitor.app.adapter.PSListAdapter;
import com.dalvitor.app.data.PSlistBean;
import com.dalvitor.app.data.PsListInfo;
import com.dalvitor.app.net.APi;
import com.dalvitor.app.net.Constant;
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

public class CourseFragment_03 extends BaseFragment {

    private View rootView;

    private SmartRefreshLayout mRefreshLayout;

    private RecyclerView mRecyclerView_left, mRecyclerView_right;

    /**
     * Tab titles in display order; each title labels a tab and is also matched by text in
     * onTabSelected, so a changed title needs the same change there.
     */
    private ArrayList<LeftListBean> TopList = new ArrayList<>();

    PSListAdapter mPSListAdapter;


    private String search = "";

    private ArrayList<LeftListBean> mList_left = new ArrayList<>();

    private ArrayList mList_right = new ArrayList<>();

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
        // The shared course layout is also used by CourseFragment_04, which hides this strip; here
        // it carries the range tabs.
        mTabLayout.setVisibility(View.VISIBLE);

        mRecyclerView_right = rootView.findViewById(R.id.mRecyclerView_right);

        TopList.add(new LeftListBean("彼特钢琴001-100", "SALON", true));
        TopList.add(new LeftListBean("彼特钢琴101-200", "SALON", false));
        TopList.add(new LeftListBean("彼特钢琴201-300", "SALON", false));
        TopList.add(new LeftListBean("彼特钢琴301-400", "SALON", false));
        TopList.add(new LeftListBean("彼特钢琴401-500", "SALON", false));

        TopList.add(new LeftListBean("彼特钢琴501-600", "SALON", false));
        TopList.add(new LeftListBean("彼特钢琴601-700", "SALON", false));
        TopList.add(new LeftListBean("彼特钢琴701-800", "SALON", false));
        TopList.add(new LeftListBean("彼特钢琴801-900", "SALON", false));
        TopList.add(new LeftListBean("彼特钢琴901-1000", "SALON", false));
        TopList.add(new LeftListBean("彼特钢琴1001-1051", "SALON", false));

        // The search box opens SearchActivity without passing any data.
        rootView.findViewById(R.id.ll_sousuo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                startActivity(intent);
            }
        });

        // No listener is attached while the tabs are added, so the first tab's initial selection
        // fires no callback and loads nothing; the next line loads its range directly.
        initTopList();
        // pageNum is still 0 here, so the reply's start "0" passes the match check in the
        // callback.
        initRVList("0","100");

    }

    private void initRVList(String start,String count) {
        // Without a converter factory Retrofit hands back a raw ResponseBody, which is why the
        // callback reads the string and parses it with Gson itself.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(Constant.PS_URL).build();
        APi mApi = retrofit.create(APi.class);
        PsListInfo info = new PsListInfo();
        info.setType("ALL");
        info.setClassify("SALON");
        // start is the tab's offset; the other fields are the same for every tab.
        info.setStart(start);
        info.setCount("100");
        info.setCid("005");
        // The request object is serialized with Gson and sent as a JSON request body.
        Call<ResponseBody> mEnqueue = mApi.getPS_List(FormBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(info)));
        mEnqueue.enqueue(new Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                // Both indicators stop before any check, so the spinner ends even when the reply
                // is ignored.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                // A non-2xx response has no body(), so it is skipped and the list already shown
                // stays in place; so is an answer for a tab no longer selected.
                if (response != null && response.body() != null && start.equals(pageNum + "")) {
                    try {
                        // Reading the body consumes it; an IOException lands in the catch and
                        // leaves the current list as it was.
                        String jsonData = response.body().string();
                        Log.e("jsonlly2", jsonData);
                        PSlistBean pSlistBean = new Gson().fromJson(jsonData, PSlistBean.class);
                        List<PSlistBean.CourseListBean> mData = pSlistBean.getCourseList();

                        // A new adapter is built for every accepted reply, replacing the previous
                        // one.
                        setAdapter(mData);
                        mRefreshLayout.finishRefresh();
                    } catch (IOException e) {
                        Log.e("jsonlly2", e.toString());
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // On a transport failure the shown list is kept and only a short toast appears.
                AppToastMgr.shortToast(getActivity(), "网络错误");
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

        // Pull-to-refresh does not reload anything; it just closes the spinner after 500 ms.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                new Handler().postDelayed(() -> {
                    mRefreshLayout.finishRefresh();
                }, 500);
            }
        });
        // Load-more closes its indicator at once and requests nothing further.
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mRefreshLayout.finishLoadMore();
            }
        });
    }

    // Episode offset of the selected tab, used for the numbering in the list
    int pageNum=0;

    /**
     * Binds each row from the mData list captured here, so rows always reflect the list passed in
     * on this call.
     */
    private void setAdapter(List<PSlistBean.CourseListBean> mData) {
        mPSListAdapter = new PSListAdapter(getActivity()) {
            @Override
            public void onBindView (BaseRecyclerHolder holder, int i){
                PSlistBean.CourseListBean mDataBean = mData.get(i);

                TextView tv_title = holder.getView(R.id.tv_title);
                RoundCornerImageView iv_image = holder.getView(R.id.iv_image);
                TextView tv_page = holder.getView(R.id.tv_page);

                // Row number is offset by the selected range: with pageNum 200, the row at i = 4
                // reads 205; the total 1051 is fixed text.
                tv_page.setText("彼特钢琴第（" + (i+1+pageNum) + "/1051）集");
                tv_title.setText(mDataBean.getCoursename());

                // Every row shows the app logo rather than an image from the course data.
                Glide.with(getActivity()).load(R.mipmap.logo).into(iv_image);

                holder.getView (R.id.ll_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The course id is passed to the video page as a string.
                        PsVideoDetailsActivity2.launch(getActivity(),mDataBean.getCourseid()+"");

                    }
                });
            }

        };
        mPSListAdapter.updateData(mData);
        mRecyclerView_right.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView_right.setAdapter(mPSListAdapter);
        mPSListAdapter.notifyDataSetChanged();
    }

    /**
     * True only when an active network exists and reports connected; no active network gives
     * false.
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


    /**
     * Each tab gets its index as tag and its TopList title as text, in list order.
     */
    private void initTopList() {
        for (int i = 0; i < TopList.size(); i++) {
            TabLayout.Tab tab = mTabLayout.newTab();
            tab.setTag(i);
            tab.setText(TopList.get(i).getTitle());
            mTabLayout.addTab(tab);

        }

        // Zero indicator height hides the underline, and scrollable mode lets eleven tabs overflow
        // the screen width.
        mTabLayout.setSelectedTabIndicatorHeight(0);

        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        mTabLayout.setOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Each title from TopList matches exactly one branch. initRVList runs before
                // pageNum is set, which works because the callback arrives later on the main
                // thread: picking "101-200" calls initRVList("100", …), sets pageNum to 100, and
                // the reply with start "100" is then accepted and numbered from 101. If another
                // tab is picked first, pageNum has moved on and that reply is dropped.
                String txt = tab.getText().toString();

                if(txt.equals("彼特钢琴001-100")){
                    initRVList("0","100");
                    pageNum=0;
                }

                if(txt.equals("彼特钢琴101-200")){
                    initRVList("100","200");
                    pageNum=100;
                }

                if(txt.equals("彼特钢琴201-300")){
                    initRVList("200","300");
                    pageNum=200;
                }


                if(txt.equals("彼特钢琴301-400")){
                    initRVList("300","300");
                    pageNum=300;
                }

                if(txt.equals("彼特钢琴401-500")){
                    initRVList("400","300");
                    pageNum=400;
                }

                if(txt.equals("彼特钢琴501-600")){
                    initRVList("500","300");
                    pageNum=500;
                }
                if(txt.equals("彼特钢琴601-700")){
                    initRVList("600","300");
                    pageNum=600;
                }

                if(txt.equals("彼特钢琴701-800")){
                    initRVList("700","300");
                    pageNum=700;
                }

                if(txt.equals("彼特钢琴801-900")){
                    initRVList("800","300");
                    pageNum=800;
                }

                if(txt.equals("彼特钢琴901-1000")){
                    initRVList("900","300");
                    pageNum=900;
                }

                if(txt.equals("彼特钢琴1001-1051")){
                    initRVList("1000","300");
                    pageNum=1000;
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

}
