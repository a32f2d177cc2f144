/*
 * Runs a cascade of form-field formula recalculations: a batch of tasks is queued, each task
 * recalculates one field, and each field it reports as affected may produce a follow-up task that
 * is added to the same queue. genTask builds follow-up tasks from the first formula whose
 * condition passes for that field. When a task runs, it puts current field values into the
 * expression, evaluates it with exp4j, and writes the rounded or formatted result back into the
 * field objects. The field lists and trigger map given to runTaskQueue are stored as shared state,
 * and every helper reads them during the run. A run ends when the queue drains, when
 * pauseTaskQueue clears the flag, or after more than a hundred executions; the queue is then
 * cleared and the listener is notified.
 */
package com.fm.mxemail.service.expression

import android.util.Log
import com.fm.mxemail.model.bean.CustomAddListBean
import com.fm.mxemail.utils.MathUtil
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.TimeUtil
import java.util.concurrent.LinkedBlockingQueue
import java.util.regex.Pattern
import net.objecthunter.exp4j.ExpressionBuilder

class TaskQueueManager{

    /**
     * Holds pending tasks. runTaskQueue both drains it and appends derived tasks to it, and
     * clearTaskQueue empties it at the end of every run.
     */
    private val taskQueue = LinkedBlockingQueue<Task>()
    /**
     * Set at the start of a run and cleared at its end. A second runTaskQueue call made while it
     * is set returns without queuing anything.
     */
    private var isRunning = false
    /**
     * Limits executions per run. The loop breaks once the execution count exceeds it, so at most
     * 101 tasks run.
     */
    private val MAX_LIMIT_TASK_COUNT: Int = 100
    /**
     * Replaced on each run. findTriggerFieldsContaining searches the formulas of its values and
     * returns its keys as the affected fields.
     */
    private var triggerMap: Map<String, CustomAddListBean.ViewFieldList>? =
        mutableMapOf()
    /**
     * These fields are read for value substitution and receive the computed results. The same list
     * is handed to the listener at the end.
     */
    private var fieldList: ArrayList<CustomAddListBean.ViewFieldList> =
        ArrayList()
    /**
     * Extra fields that are only read, to substitute values into number formulas. Nothing here
     * writes to them.
     */
    private var firstPageFieldList: ArrayList<CustomAddListBean.ViewFieldList> =
        ArrayList()
    /**
     * Keys of tasks already run in this run, used together with executingTasks to skip repeats.
     * Both sets are cleared at the start and the end of runTaskQueue.
     */
    private val executedTasks = mutableSetOf<String>()
    private val executingTasks = mutableSetOf<String>()

    // 任务队列计算完成后的回调接口
    interface OnTaskListener {
        // Receives the list passed to runTaskQueue, whose field objects now hold the values
        // written during the run.
        fun noTask(fieldList: ArrayList<CustomAddListBean.ViewFieldList>)

    }
    private var onTaskListener: OnTaskListener? = null

    fun setOnTaskListener(onTaskListener: OnTaskListener) {
        this.onTaskListener = onTaskListener
    }

    // 批量添加任务并执行
    fun runTaskQueue(tasks: List<Task>?, recorder: Recorder, triggerFieldId: String,
                     triggerMap: Map<String, CustomAddListBean.ViewFieldList>,
                     fieldList: ArrayList<CustomAddListBean.ViewFieldList>,
                     firstPageFieldList: ArrayList<CustomAddListBean.ViewFieldList>) {
        // Null or empty input returns before any state changes, so the listener is not called.
        if (tasks.isNullOrEmpty()) return
        if (isRunning) {
            Log.w("TaskQueue", "任务队列正在运行中")
            return
        }
        this.triggerMap = triggerMap
        this.fieldList = fieldList
        this.firstPageFieldList = firstPageFieldList
        // 重置状态
        executedTasks.clear()
        executingTasks.clear()
        isRunning = true
        // Tasks are queued only after the sets are reset, so keys left from an earlier run cannot
        // cause skips.
        taskQueue.addAll(tasks)

        val startTime = System.currentTimeMillis()
        var maxLoad = 0
        var generatedTasks = 0
        val fieldUpdateCount = mutableMapOf<String, Int>()

        while (taskQueue.isNotEmpty() && isRunning) {
            maxLoad = maxOf(maxLoad, taskQueue.size)
            // poll gives null only if the queue emptied after the loop check; continue then
            // re-tests the loop condition.
            val task = taskQueue.poll() ?: continue

            val taskKey = generateTaskKey(task)
            if (executedTasks.contains(taskKey) || executingTasks.contains(taskKey)) {
                Log.d("TaskQueue", "跳过已执行或正在执行的任务: $taskKey")
                continue
            }
            // The key moves to executedTasks as soon as execute returns, whatever the result
            // lists.
            executingTasks.add(taskKey)

            val taskResult = task.execute()

            executingTasks.remove(taskKey)
            executedTasks.add(taskKey)
            // Counts executions, including the initial batch, not enqueued tasks.
            generatedTasks++
            //记录
            recorder.record(taskResult)
            // 2. 沿用相同的追溯链
            val currentTraceStack = ArrayList<String>(taskResult.traceStack) // 复制副本

            // 3. 感染所有相关字段
            for (contaminatedFieldId in taskResult.resultFields) {
                // Counts how often each field has been reported as affected in this run. The sixth
                // and later reports are skipped, so a field caught in a formula loop gets at most
                // five follow-up tasks.
                fieldUpdateCount[contaminatedFieldId] = fieldUpdateCount.getOrDefault(contaminatedFieldId, 0) + 1

                if (fieldUpdateCount[contaminatedFieldId]!! > 5) {
                    Log.w("TaskQueue", "跳过字段 $contaminatedFieldId 的衍生任务，更新次数已达上限")
                    continue
                }

                // Returns at most one expression: the first of the field's formulas whose
                // condition passes against the current values.
                val formulas = getFormulasByTrigger(contaminatedFieldId, taskResult.triggerFieldId, recorder, currentTraceStack)
                if (!formulas.isNullOrEmpty() && !formulas.contains("undefined")) {
                    val newTask = genTask(contaminatedFieldId, formulas, recorder, currentTraceStack)
                    val newTaskKey = generateTaskKey(newTask)
                    // Keys include the current millisecond, so this check matches only a key made
                    // for the same hash code within the same millisecond.
                    if (!executedTasks.contains(newTaskKey) && !executingTasks.contains(newTaskKey)) {
                        taskQueue.add(newTask)
                    }else{
                        Log.d("TaskQueue", "跳过已执行或正在执行的新任务: $newTaskKey")
                    }
                }
            }
            // Checked after follow-ups are queued, so on a break they remain queued until
            // clearTaskQueue discards them.
            if (generatedTasks > MAX_LIMIT_TASK_COUNT) {
                //强制终止
                Log.e("TaskQueue", "[计算异常] 超出最大计算次数，终止计算，请检查公式设置!")
                break
            }
        }

        // Read before clearTaskQueue, because that call empties executedTasks.
        val executedCount = executedTasks.size
        clearTaskQueue()
        isRunning = false
        val duration = System.currentTimeMillis() - startTime
        Log.i("TaskQueue", "计算结束 - 计算耗时: ${duration}ms, 最大负载: $maxLoad, 任务总数: $generatedTasks, 已执行任务: $executedCount")
        fieldUpdateCount.forEach { (fieldId, count) ->
            Log.d("TaskQueue", "字段 $fieldId 更新次数: $count")
        }
        recorder.getRecords().forEach { record ->
            Log.d("TaskQueue", "变更记录: $record")
        }

        // clearTaskQueue has just emptied the queue, so this check holds. The listener is
        // therefore called whenever one is set, including after a pause or a limit break.
        if (getQueueSize() == 0) {
            // 消息消费完成
            if (onTaskListener != null) {
                onTaskListener!!.noTask(fieldList)
            }
        }
    }

    private fun generateTaskKey(task: Task): String {
        // The task's hash code is joined with the current time in milliseconds.
        return task.hashCode().toString() + "_" + System.currentTimeMillis()
    }

    // 暂停计算
    fun pauseTaskQueue() {
        // Only flips the flag. The loop sees the change at the top of its next pass, and the clear
        // that ends the run then discards the remaining tasks.
        isRunning = false
    }

    // 清空任务队列
    fun clearTaskQueue() {
        // Also empties both key sets but leaves isRunning unchanged.
        taskQueue.clear()
        executedTasks.clear()
        executingTasks.clear()
    }

    // 获取当前队列大小
    fun getQueueSize(): Int {
        return taskQueue.size
    }

    // 检查计算是否正在运行
    fun isQueueRunning(): Boolean {
        return isRunning
    }

    /**
     * 当前字段，根据触发的字段信息，返回符合条件的公式
     */
    private fun getFormulasByTrigger(fieldId:String,triggerFieldId:String?,
                                     recorder: Recorder,traceStack:List<String>): List<String>{

        // Gives -1 when the field is not in fieldList, and the method then returns an empty list.
        val aimField = fieldList.indexOfFirst { it.fieldId == fieldId }

        // The condition input maps each field id to its defaultValueId as text. A null id or value
        // becomes the string "null".
        val fieldsData: MutableMap<String, Any> = HashMap()
        for (i in fieldList.indices) {
            fieldsData[fieldList[i].fieldId.toString()] = fieldList[i].defaultValueId.toString()
        }
        var expression = ""
        if (aimField >= 0 && fieldList[aimField].formulaList.isNotEmpty()) {
            val formula = fieldList[aimField].formulaList
            for (exp in formula) {
                val result = ConditionOperator.parseCondition(exp, fieldsData,fieldList[aimField].strucId, firstPageFieldList)
                if (result) {
                    expression = exp.expression.toString()
                    break
                }
            }
        }
        // A blank chosen expression gives an empty list, which runTaskQueue treats as nothing to
        // queue.
        return if (!StringUtil.isBlank(expression)) arrayListOf(expression) else arrayListOf()

    }

    /**
     * 感染流程如下
     * 字段X（触发公式A），字段Y（触发公式B），生成新的任务，字段X（触发公式N），这个不是触发的字段，需要提前判断是否满足条件
     * ，满足条件，返回表达式等信息，生成Task进入队列。
     *
     */
    private fun genTask(fieldId:String,formulas:List<String>,
                        recorder: Recorder,traceStack:List<String>): Task {
        // The field is looked up by id when the task runs, so it uses values written by tasks
        // executed before it.
        return object : Task {
            override fun execute(): TaskResult {
                //先判断这个字段是否存在
                val aimField = fieldList.firstOrNull { it.fieldId == fieldId }
                // Each early return reports the field with no affected fields, so no follow-up
                // tasks come from it.
                aimField ?: return TaskResult(fieldId, listOf(), traceStack)
                val expression:String = formulas.firstOrNull() ?: return TaskResult(fieldId, listOf(), traceStack)
                if (expression.isBlank() || expression.contains("undefined")) return TaskResult(fieldId, listOf(), traceStack)
                val controlTypeId: Int? = aimField.controlDataConfig.controlTypeId
                // An offsetDay expression takes priority over the control type. Otherwise
                // controlTypeId 3 goes to date arithmetic, and any other value, null included,
                // goes to numeric evaluation.
                return if (expression.contains("offsetDay")) {
                    handleSubtractTimeCalculation(aimField, expression)
                } else {
                    when (controlTypeId) {
                        3 -> handleDateCalculation(aimField, expression)
                        else -> handleNumberCalculation(aimField, expression)
                    }
                }
            }

        }
    }

    // 日期时间计算
    private fun handleDateCalculation(aimField: CustomAddListBean.ViewFieldList, expression: String): TaskResult {
        //将传递进来的表达式解析成日期格式，然后做运算
        val result = getTimeTypeResult(expression)
        // A null or non-integer result leaves the field unchanged and stops the cascade at this
        // field.
        val ms = result?.toLongOrNull() ?: return TaskResult(aimField.fieldId.toString(), listOf(), listOf())
        var formatTime = TimeUtil.getStringByFormat(ms, aimField.controlDataConfig.showFormat)
        // inDefaultValue keeps the display format, while defaultValueId is then widened to
        // seconds. A 10-character value gains a zero time, a 16-character value gains zero
        // seconds, and other lengths stay as formatted.
        aimField.inDefaultValue = formatTime
        aimField.defaultValueId = aimField.inDefaultValue
        val len = formatTime.length
        if (len == 10) { // yyyy-MM-dd
            formatTime += " 00:00:00"
        } else if (len == 16) { // yyyy-MM-dd HH:mm
            formatTime += ":00"
        }
        aimField.defaultValueId = formatTime
        val triggerFields = findTriggerFieldsContaining(aimField.fieldId.toString())
        return TaskResult(aimField.fieldId.toString(), triggerFields,listOf())
    }

    // 数字计算
    private fun handleNumberCalculation(aimField: CustomAddListBean.ViewFieldList, expression: String): TaskResult {
        //将传递进来的表达式解析出来，然后做运算
        var mutableExpression: String = expression
        // Each [id] of a field in fieldList is replaced by that field's value passed through
        // MathUtil.round with 10 digits and carry rule 0.
        fieldList.forEachIndexed() { index, field ->
            val id = field.fieldId.toString()
            if (mutableExpression.contains("[" + id + "]")){
                val value = field.inDefaultValue?. toString()
                if (!StringUtil.isBlank(value)) {
                    val code: String = "[" + id + "]"
                    //转换数字
                    val digit = MathUtil.round(value, 10, 0)
                    mutableExpression = mutableExpression.replace(code, digit)
                } else {
                    // Because forEachIndexed is inline, this returns from the whole method. The
                    // result names the blank source field rather than the target and lists no
                    // affected fields; for example, [a]+[b] with a blank b is never evaluated.
                    return TaskResult(field.fieldId.toString(), listOf(), listOf())
                }
            }
        }
        firstPageFieldList.forEachIndexed() { index, field ->
            val id = field.fieldId.toString()
            // This loop tests for the bare id but replaces the bracketed form. A blank value is
            // skipped rather than aborting, so its token stays in the expression.
            if (mutableExpression.contains(id)){
                val value = field.inDefaultValue?. toString()
                if (!StringUtil.isBlank(value)) {
                    val code: String = "[" + id + "]"
                    //转换数字
                    val digit = MathUtil.round(value, 10, 0)
                    mutableExpression = mutableExpression.replace(code, digit)
                }
            }
        }
        return try {
            // A token left unresolved, or a syntax error, makes build or evaluate throw. The catch
            // turns that into an empty result.
            val expressionExp4j = ExpressionBuilder(mutableExpression).build()
            val result = expressionExp4j.evaluate()
            val digit = aimField.digit ?: 0
            val carryRule = aimField.carryRule ?: 0
            // Rounded with the field's digit and carryRule, each defaulting to 0 when null.
            aimField.inDefaultValue   = MathUtil.round(result.toString(), digit, carryRule)
            aimField.defaultValueId = aimField.inDefaultValue
            //计算完后，作为defaultValueId 再次触发后续的公式
            Log.e("Result", "计算结果: $result")
            val triggerFields = findTriggerFieldsContaining(aimField.fieldId.toString())
            TaskResult(aimField.fieldId.toString(), triggerFields,listOf())
        } catch (e: Exception) {
            Log.e("Error", "计算失败: ${e.message}")
            TaskResult(aimField.fieldId.toString(), listOf(),listOf())
        }
    }



    // 查找包含触发字段的字段列表
    private fun findTriggerFieldsContaining(triggerFieldId: String): List<String> {
        // Returns the triggerMap keys whose field has a formula whose expression text contains the
        // id as a plain substring and does not contain undefined. A null map gives an empty list.
        val triggerFields = triggerMap
            ?.filterValues { it.formulaList?.isNotEmpty() == true }
            ?.filterValues { viewField ->
                viewField.formulaList?.any { formula ->
                    formula.expression?.let { expr ->
                        expr.contains(triggerFieldId) && !expr.contains("undefined")
                    } == true
                } == true
            }
            ?.keys
            ?.toList()
            ?: emptyList()

        return triggerFields
    }

    /**
     * 转换表达式
     */
    private fun convert(input: String): String {
        val regex = Pattern.compile("(plusDay|reduceDay)\\(\\[([^\\]]+)\\],(\\d+)\\)")
        val matcher = regex.matcher(input)
        // Only the first match is used, and only the rewritten match is returned, so any text
        // around it is dropped. For example, plusDay([f1],2) becomes [f1]+172800000, since 2 ×
        // 86400000 ms = 172800000.
        return if (matcher.find()) {
            val method = matcher.group(1)
            val fieldId = matcher.group(2)
            val days = matcher.group(3)!!.toInt()
            val duration = days.toLong() * 24 * 60 * 60 * 1000 // 天数转毫秒
            val operation: String = when {
                method == "plusDay" -> {
                    "+" // plusDay 是加
                }
                else -> {
                    "-" // reduceDay 是减
                }
            }
            "[$fieldId]$operation$duration" // 返回转换后的字符串

        } else {
            input // 无需转换，返回原始输入
        }
    }

    /**
     * 获取年月日格式的时间戳，但是要转化了，plusDay([字段],2) -> [字段]+2*24*60*60*1000
     * 然后根据表达式进行计算，得到计算之后的时间戳字符串。
     */
    private fun getTimeTypeResult(expression: String): String?{
        var mExpression0: String = convert(expression)
        // Each bracketed id becomes epoch milliseconds, parsed with that field's showFormat. If a
        // field's id appears and its value is blank, the whole result is null.
        fieldList.forEachIndexed() { index, field ->
            val id = field.fieldId.toString()
            if (mExpression0.contains(id)){
                val value = field.inDefaultValue?. toString()
                if (!StringUtil.isBlank(value)) {
                    val code: String = "[" + id + "]"
                    //按字段的显示格式解析成时间戳
                    val digit = TimeUtil.getMillisecondByFormat(value, field.controlDataConfig.showFormat.toString())
                    mExpression0 = mExpression0.replace(code, digit.toString())
                } else {
                    //无法解析
                    return null
                }
            }
        }
        return try {
            val expressionExp4j = ExpressionBuilder(mExpression0).build()
            val result = expressionExp4j.evaluate()
            Log.e("Result", "计算结果: $result")
            // toLong drops any fraction, and handleDateCalculation parses this string back into a
            // number.
            result.toLong().toString()
        } catch (e: Exception) {
            Log.e("Error", "计算失败: ${e.message}")
            null
        }

    }

    /**
     * 时间戳相减，offsetDay(1491052800000,1487548800000)
     */
    private fun handleSubtractTimeCalculation(aimField: CustomAddListBean.ViewFieldList, expression: String): TaskResult{
        // Any exception from the parsing or argument checks below lands in this catch and gives an
        // empty result.
        try {
            val result = getSubtractTimeResult(expression)
            val ms = result?.toLongOrNull() ?: return TaskResult(aimField.fieldId.toString(), listOf(), listOf())
            val digit = aimField.digit ?: 0
            val carryRule = aimField.carryRule ?: 0
            // The day count is rounded with the field's digit and carryRule, each defaulting to 0.
            aimField.inDefaultValue   = MathUtil.round(ms.toString(), digit, carryRule)
            aimField.defaultValueId = aimField.inDefaultValue
            Log.e("Result", "计算结果: $ms")
            val triggerFields = findTriggerFieldsContaining(aimField.fieldId.toString())
            return TaskResult(aimField.fieldId.toString(), triggerFields,listOf())
        } catch (e: Exception) {
            Log.e("Error", "计算失败: ${e.message}")
            return TaskResult(aimField.fieldId.toString(), listOf(), listOf())
        }
    }

    /**
     * 时间戳相减，offsetDay(1491052800000,1487548800000)
     */
    private fun getSubtractTimeResult(expression: String): String? {
        var mExpression0: String = expression
        fieldList.forEachIndexed() { index, field ->
            val id = field.fieldId.toString()
            if (mExpression0.contains(id)){
                val value = field.inDefaultValue?. toString()
                if (!StringUtil.isBlank(value)) {
                    val code: String = "[" + id + "]"
                    //按字段的显示格式解析成时间戳
                    val digit = TimeUtil.getMillisecondByFormat(value, field.controlDataConfig.showFormat.toString())
                    mExpression0 = mExpression0.replace(code, digit.toString())
                } else {
                    //无法解析
                    return null
                }
            }
        }
        //返回天数,时间差间隔数字除以一天的毫秒，就得到天数
        val numbers = extractNumbers(mExpression0) ?: throw IllegalArgumentException("公式格式不正确")
        // Fewer than two numbers throws. With more than two, every later number is subtracted from
        // the first.
        if (numbers.size < 2) {
            throw IllegalArgumentException("参数数量不足，需要至少3个参数")
        }
        var result = numbers[0]
        // 逐个减去后续的数字
        for (i in 1 until numbers.size) {
            result -= numbers[i]
        }
        // Long division by 86400000 truncates toward zero. For example,
        // offsetDay(259200000,86400000) gives 172800000 ms, which is 2 days.
        return (result / (1000 * 60 * 60 * 24)).toInt().toString()
    }

    /**
     * Reads only the first offsetDay(...) call and returns null when there is none. A non-numeric
     * argument makes toLong throw NumberFormatException.
     */
    fun extractNumbers(formula: String): List<Long>? {
        // 使用正则表达式提取 offsetDay() 中的数字
        val regex = "offsetDay\\(([^)]+)\\)".toRegex()
        val matchResult = regex.find(formula)

        return matchResult?.let {
            val numbersString = it.groupValues[1] // 获取括号内的数字字符串
            // 将数字字符串分割成数值
            numbersString.split(",").map { num -> num.trim().toLong() } // 转换为长整型
        }
}

}
