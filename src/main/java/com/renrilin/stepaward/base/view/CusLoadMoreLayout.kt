package com.renrilin.stepaward.base.view

import android.content.Context
import com.scwang.smart.refresh.footer.ClassicsFooter

// Load-more footer of the record lists
class CusLoadMoreLayout(context: Context?) : ClassicsFooter(context)
