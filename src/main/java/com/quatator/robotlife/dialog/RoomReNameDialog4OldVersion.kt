/*
 * Lets the user pick a room type from a vertical list and edit a name of up to 20 characters in a
 * full-width bottom sheet, then hands the chosen type and name to one listener. onCreate builds
 * the view binding and calls initViews, which wires the text watcher, the list callback and the
 * buttons. Picking a list entry that has an icon also fills the name field, and through the
 * watcher this enables save. Both cancel and save hide the keyboard and act 180 ms later.
 */
package com.quatator.robotlife.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.quatator.library.utils.ViewUtils
import com.quatator.robotlife.R
import com.quatator.robotlife.databinding.DialogDeviceRoomRenameBinding
import com.quatator.robotlife.ui2.settings.room_name.RoomReNameAdapter
import com.quatator.robotlife.ui2.settings.room_name.RoomReNameHelper
import com.quatator.robotlife.ui2.settings.utils.DoubleUtils
import com.quatator.robotlife.uitils.TextUtil

/**
 * 房间重命名对话框（旧版本UI）
 *
 * 功能：
 * 1. 居底显示（全宽弹窗）
 * 2. 支持房间名称编辑和房间类型选择
 * 3. 提供输入框长度限制和动态过滤
 * 4. 支持取消和保存操作
 * 5. 实时验证用户输入
 *
 * @param context 上下文
 * @param selectRoomId 选中的房间ID
 */
class RoomReNameDialog4OldVersion(
    context: Context,
    private val selectRoomId: Int
) : Dialog(context, R.style.CustomBottomSheetDialogTheme) {

    /**
     * This is set in onCreate; touching it earlier, including calling initViews before the dialog
     * is shown, throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: DialogDeviceRoomRenameBinding

    /**
     * 房间重命名监听器
     */
    interface OnRoomRenameListener {
        /**
         * 房间重命名回调
         * @param type 房间类型
         * @param name 新的房间名称
         */
        fun onRoomRename(type: Int, name: String)
    }

    // 房间重命名监听器
    private var roomRenameListener: OnRoomRenameListener? = null

    // 最大名称长度
    private var maxNameLength: Int = 20

    /**
     * 初始化对话框
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_device_room_rename)

        // 使用视图绑定处理UI元素
        binding = DialogDeviceRoomRenameBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)

        window?.apply {
            // 设置对话框位置和大小
            setGravity(Gravity.BOTTOM) // 居底显示
            setLayout(
                WindowManager.LayoutParams.MATCH_PARENT, // 全宽
                WindowManager.LayoutParams.WRAP_CONTENT // 根据内容自适应高度
            )

            // 设置背景颜色为透明
            setBackgroundDrawableResource(R.color.transparent)
        }

        // 初始化UI组件
        initViews()
    }

    /**
     * Replaces any earlier listener; without one, save still closes the dialog but reports
     * nothing.
     */
    fun setOnRoomRenameListener(listener: OnRoomRenameListener) {
        roomRenameListener = listener
    }

    /**
     * 初始化视图和事件
     */
    fun initViews() {
        // 设置初始房间类型图标
        binding.ivRoomType.setImageResource(RoomReNameHelper.getIconResId(0))

        // 初始化保存按钮状态（默认不可点击）
        binding.save.apply {
            // Save starts dimmed and disabled because the field is empty; the watcher below
            // toggles both as text appears or clears.
            alpha = 0.3f
            isClickable = false
        }

        // 设置输入框长度限制和动态过滤
        ViewUtils.setDynamicInputFilter(binding.editName, maxNameLength, false)

        // 添加文本变化监听，实时验证输入
        binding.editName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            // Runs for typed text and for setText calls alike, so the clear button and list picks
            // also update save and the delete icon.
            override fun afterTextChanged(s: Editable) {
                val isNotEmpty = !TextUtil.isEmpty(s.toString())
                binding.apply {
                    save.alpha = if (isNotEmpty) 1f else 0.3f
                    save.isClickable = isNotEmpty
                    ivDeleteName.visibility = if (isNotEmpty) View.VISIBLE else View.GONE
                }
            }
        })

        // 清空名称按钮点击事件
        binding.ivDeleteName.setOnClickListener {
            binding.editName.setText("")
        }

        // 初始化房间列表适配器
        val roomAdapter = RoomReNameAdapter(RoomReNameHelper.getAllRoomInfos())

        // 房间项选择回调
        roomAdapter.callBack = { roomId ->
            val iconResId = RoomReNameHelper.getIconResId(roomId)
            binding.ivRoomType.setImageResource(iconResId)

            // 有对应图标时设置默认房间名称
            if (iconResId != -1) {
                // Skipped when the helper returns -1 for the icon, keeping whatever name the user
                // typed.
                binding.editName.setText(RoomReNameHelper.getRoomName(roomId))
            }
        }

        // 设置房间列表
        binding.recyclerView.adapter = roomAdapter
        binding.recyclerView.layoutManager = LinearLayoutManager(
            context, LinearLayoutManager.VERTICAL, false
        )

        // 取消按钮点击事件
        binding.cancel.setOnClickListener {
            // 隐藏键盘
            ViewUtils.hideKeyboard(binding.editName)

            // 延迟关闭对话框
            binding.save.postDelayed({
                // Posted on the save view, so the dismiss runs on the main thread 180 ms after the
                // tap.
                dismiss()
            }, 180)
        }

        // 保存按钮点击事件
        binding.save.setOnClickListener {
            // 防止快速双击
            if (DoubleUtils.isFastDoubleClick()) return@setOnClickListener
            // Checked here because setOnClickListener makes the view clickable again, so the
            // isClickable = false above does not by itself stop taps on an empty name.
            if (TextUtil.isEmpty(binding.editName.text.toString())) return@setOnClickListener

            // 隐藏键盘
            ViewUtils.hideKeyboard(binding.editName)

            // 延迟执行保存操作
            binding.save.postDelayed({
                // Read when the delayed task runs, not at tap time, so edits made within the 180
                // ms are included.
                val result = binding.editName.text.toString()
                // The list position is used as the type: no selection (-1) gives 0, and position 3
                // gives type 3.
                val roomType = if (roomAdapter.selectPos == -1) 0 else roomAdapter.selectPos
                roomRenameListener?.onRoomRename(roomType, result)
                // Here the listener runs before dismiss, the reverse of the order in
                // ResetMapBottomDialog.
                dismiss()
            }, 180)
        }
    }
}
