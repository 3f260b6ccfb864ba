/*
 * Shows a paged list of generated teleprompter records with pull-to-refresh, load-more, delete and
 * open actions. Gestures and visibility changes call loadRecords on TeleprompterViewModel, and
 * each page arrives through recordListData, whose observer replaces or appends to dataList before
 * updating the adapter and stopping the indicators. The isRefreshing and isLoadingMore flags link
 * a request to its later result, so each one is set before its load call. Deletes go through
 * deleteRecord, deleteResultData reports the outcome, and a success reloads page 1.
 */
package com.velnotix.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.renrilin.stepaward.base.fragment.BaseFragment
import com.renrilin.stepaward.base.view.CusLoadMoreLayout
import com.renrilin.stepaward.base.view.CusRefreshLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.velnotix.R
import com.velnotix.activity.TeleprompterRecordsActivity
import com.velnotix.adapter.TeleprompterRecordsListAdapter
import com.renrilin.stepaward.module.main.bean.GenerateRecordBean
import com.velnotix.databinding.FragmentTeleprompterRecordsBinding
import com.renrilin.stepaward.module.fragment.model.TeleprompterViewModel

@Route(path = "/teleprompter1/TeleprompterRecordsFragment")
class TeleprompterRecordsFragment : BaseFragment() {

    private val viewModel: TeleprompterViewModel by viewModels()
    private var adapter: TeleprompterRecordsListAdapter? = null
    private lateinit var binding: FragmentTeleprompterRecordsBinding
    /**
     * Backs the adapter: a refresh replaces it with the delivered page, and load-more appends to
     * it in place.
     */
    private var dataList: MutableList<GenerateRecordBean.GenerateRecordDtoListDTO> = mutableListOf()
    /**
     * Lets setUserVisibleHint load only after onViewCreated, which makes the first load itself.
     */
    private var isViewCreated = false
    /**
     * Set before a page-1 request so the next delivered page replaces the list rather than being
     * appended.
     */
    private var isRefreshing = false
    private var isLoadingMore = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTeleprompterRecordsBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isViewCreated = true
        // This runs before initListener registers the observer, and LiveData still hands its
        // latest value to that new observer. initRecyclerView must come before initListener,
        // because the item click listener is attached through adapter?.
        loadFirstPage()
        refreshLayout()
        initRecyclerView()
        initListener()
    }


    override fun isLazyLoadEnabled(): Boolean {
        TODO("Not yet implemented")
    }

    override fun onLazyLoad() {
        TODO("Not yet implemented")
    }

    /**
     * Resets the view model's page to 1 before requesting it, so later load-more requests count
     * from page 1.
     */
    private fun loadFirstPage() {
        isRefreshing = true
        viewModel.setCurrentPage(1)
        viewModel.loadRecords(1)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Each time the fragment becomes visible after its view exists, the list is reloaded from
        // page 1 and replaced.
        if (isVisibleToUser && isViewCreated) {
            loadFirstPage()
        }
    }

    private fun refreshLayout() {
        binding.refreshLayout.setEnableLoadMore(true)//是否启用上拉加载功能
        binding.refreshLayout.setEnableFooterTranslationContent(true)//是否在加载更多的时候同时Footer跟随移动
        binding.refreshLayout.setEnableNestedScroll(true)
        binding.refreshLayout.setRefreshHeader(CusRefreshLayout(context))//设置自定义的刷新头
        binding.refreshLayout.setRefreshFooter(CusLoadMoreLayout(context))//设置自定的加载头
        binding.refreshLayout.setOnLoadMoreListener {
            // No request is made on the last page. For example, with currentPage 3 and totalPage 3
            // the footer just stops, while with currentPage 2 it requests page 3.
            if (viewModel.currentPage() >= viewModel.totalPage()) {
                binding.refreshLayout.finishLoadMore()
            } else {
                isLoadingMore = true
                viewModel.loadRecords(viewModel.currentPage() + 1)
            }
        }
        binding.refreshLayout.setOnRefreshListener {
            // Requests page 1 without calling setCurrentPage, unlike loadFirstPage.
            isRefreshing = true
            viewModel.loadRecords(1)
        }

    }

    private fun initRecyclerView() {
        adapter = TeleprompterRecordsListAdapter(dataList)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(binding.recyclerView.context, LinearLayoutManager.VERTICAL, false)
    }

    private fun initListener() {
        // The fragment's view is the lifecycle owner, so a recreated view does not add observers.
        viewModel.recordListData().observe(viewLifecycleOwner) {
            // A null or empty page leaves the list and adapter untouched and only ends the refresh
            // or load-more indicator.
            if (it.isNullOrEmpty()) {
                isRefreshing = false
                binding.refreshLayout.finishRefresh()
                isLoadingMore = false
                binding.refreshLayout.finishLoadMore()
                return@observe
            }
            if (isRefreshing) {
                dataList.clear()
                // The field now refers to the delivered list, and updateAdapterData hands that
                // same list to setNewData.
                dataList = it
            } else {
                dataList.addAll(it)
            }
            // The flag is read here before finishRefreshOrLoadMore clears it.
            updateAdapterData(dataList, isRefreshing)
            finishRefreshOrLoadMore(dataList)
        }

        adapter?.setOnItemChildClickListener(object :

            BaseQuickAdapter.OnItemChildClickListener {
            // findViewById on a view returns that view when its own id matches, so each comparison
            // tells which child was tapped. requestId!! throws if the record has no id.
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                //根据控件id获取对应的控件
                if (view == view?.findViewById<ImageView>(R.id.tv_item_del)) {
                    viewModel.deleteRecord(dataList[position].requestId!!)

                } else if (view == view?.findViewById<ImageView>(R.id.tv_item_start)) {

                    // Only records with status 2 open the detail screen, which receives the title
                    // and genResult as extras. Taps on other records do nothing.
                    if (dataList[position].status==2){
                    val intent = Intent(
                        requireActivity(),
                        TeleprompterRecordsActivity::class.java
                    )

                    intent.putExtra("title",dataList[position].title)
                    intent.putExtra("genResult",dataList[position].genResult)
                    startActivity(intent)
                }
                }
            }
        })
        // A null value is ignored. Any value other than "delete_success" shows the failure toast.
        viewModel.deleteResultData().observe(viewLifecycleOwner) {
            if (it == null) {
                return@observe
            }
            when(it){
                "delete_success"->{
                    ToastUtils.showShort("删除成功")
                    // Setting the flag makes the reloaded page 1 replace the list, so the deleted
                    // record disappears.
                    isRefreshing = true
                    viewModel.loadRecords(1)
                }
                else->{
                    ToastUtils.showShort("删除失败")
                }
            }

        }
    }

    /**
     * On refresh the adapter gets the new list. On load-more the appended items already sit in the
     * list it holds, so only a redraw is needed.
     */
    private fun updateAdapterData(
        list: MutableList<GenerateRecordBean.GenerateRecordDtoListDTO>?,
        isRefreshing: Boolean
    ) {
        if (isRefreshing) {
            adapter?.setNewData(list!!)
        } else {
            adapter?.notifyDataSetChanged() // list is already the adapter's own data
        }
    }

    /**
     * Clears whichever flag is set and stops the matching indicator. The list passed in must not
     * be null when a load-more is pending.
     */
    private fun finishRefreshOrLoadMore(listData: List<GenerateRecordBean.GenerateRecordDtoListDTO>?) {
        if (isRefreshing) {
            isRefreshing = false
            binding.refreshLayout.finishRefresh()
        }
        if (isLoadingMore) {
            isLoadingMore = false
            if (listData!!.size != 0 && viewModel.totalPage() > viewModel.currentPage()) {
                binding.refreshLayout.finishLoadMore()
            } else {
                binding.refreshLayout.finishLoadMore()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
