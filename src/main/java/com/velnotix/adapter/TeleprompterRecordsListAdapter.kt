/*
 * Binds generation records to list rows with a title, a time and a status label; both helpers edit
 * the list given to the base adapter, then refresh every row.
 */
package com.velnotix.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.velnotix.R
import com.renrilin.stepaward.module.main.bean.GenerateRecordBean.GenerateRecordDtoListDTO

class TeleprompterRecordsListAdapter(var records: MutableList<GenerateRecordDtoListDTO>) :
        BaseQuickAdapter<GenerateRecordDtoListDTO, BaseViewHolder>(R.layout.item_tutorialsa, records) {
    override fun convert(helper: BaseViewHolder, item: GenerateRecordDtoListDTO) {
        helper.setText(R.id.tv_item_timu,item.title)
        helper.setText(R.id.tv_item_time,item.ctimeStr)
        // Status values 1, 2 and 3 map to extracting, extraction succeeded and extraction failed
        // labels.
        when(item.status){
            1 -> helper.setText(R.id.bt_jilu,"提取中")
            2 -> helper.setText(R.id.bt_jilu,"提取成功")
            3 -> helper.setText(R.id.bt_jilu,"提取失败")
        }
        // Taps on delete and start go to the adapter's child-click listener rather than the row
        // click.
        helper.addOnClickListener(R.id.tv_item_del)
        helper.addOnClickListener(R.id.tv_item_start)
    }

    fun replaceItems(items: MutableList<GenerateRecordDtoListDTO>) {
        records.clear()
        records.addAll(items)
        notifyDataSetChanged()
    }

    fun appendItems(list: MutableList<GenerateRecordDtoListDTO>) {
        records.addAll(list)
        notifyDataSetChanged()
    }
}
