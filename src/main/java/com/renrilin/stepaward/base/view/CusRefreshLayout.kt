package com.renrilin.stepaward.base.view

import android.content.Context
import com.scwang.smart.refresh.header.ClassicsHeader

// Pull-to-refresh header of the record lists
class CusRefreshLayout(context: Context?) : ClassicsHeader(context)
