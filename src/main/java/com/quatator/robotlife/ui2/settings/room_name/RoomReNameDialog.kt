/*
 * Shows a bottom dialog for naming one room of a sweeper map, either by typing or by picking a
 * preset room type that sets the icon and fills in the name. selectRoomId is matched against each
 * entry's homeId in the device's personalized cleaning list. On save, the whole list is rebuilt
 * with the new name and type, encoded as one hex command and published through the device. The
 * dialog closes only after the publish reports success.
 */
package com.quatator.robotlife.ui2.settings.room_name

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quatator.library.utils.UIUtils
import com.quatator.library.utils.ViewUtils
import com.quatator.robotlife.R
import com.quatator.robotlife.databinding.DialogDeviceRoomRenameBinding
import com.quatator.robotlife.device.SweeperDevice
import com.quatator.robotlife.device.tuya.core.TuyaDevice
import com.quatator.robotlife.ui2.settings.utils.DoubleUtils
import com.quatator.robotlife.uitils.TextUtil

/**
 * selectRoomId is the homeId to rename; device supplies the default wind gear, the current
 * cleaning list and the command sender.
 */
class RoomReNameDialog(context: Context, private val selectRoomId: Int, private val device: SweeperDevice) : Dialog(context, R.style.CustomBottomSheetDialogTheme) {


    /**
     * Character limit handed to the input filter on editName.
     */
    private var maxNameLength = 20

    private lateinit var binding: DialogDeviceRoomRenameBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_device_room_rename)
        // binding is lateinit, so initView must run after this assignment or its first access
        // throws.
        binding = DialogDeviceRoomRenameBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)

        window?.apply {
            setGravity(Gravity.BOTTOM)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawableResource(R.color.transparent)
        }



        initView()
    }





    private fun initView() {
        binding.save.text = UIUtils.getString(R.string.text_save)
        // Type 0 is not in the helper's table, so the icon starts as the custom-room fallback.
        binding.ivRoomType.setImageResource(RoomReNameHelper.getIconResId(0))
        binding.save.alpha = 0.3f
        binding.save.isClickable = false

        ViewUtils.setDynamicInputFilter(binding.editName, maxNameLength, false)
        binding.editName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            // Empty text dims save to 0.3 alpha, blocks its clicks and hides the clear icon.
            override fun afterTextChanged(s: Editable) {
                val isEmpty = TextUtil.isEmpty(s.toString())
                binding.save.alpha = if (!isEmpty) 1f else 0.3f
                binding.save.isClickable = !isEmpty
                binding.ivDeleteName.visibility = if (!isEmpty) View.VISIBLE else View.GONE
            }
        })
        binding.ivDeleteName.setOnClickListener(fun(it: View) {
            clearName(it)
        })

        val roomInfoAdapter = RoomReNameAdapter(RoomReNameHelper.getAllRoomInfos())
        roomInfoAdapter.callBack = { id ->
            onRoomTypeSelected(id)
        }
        binding.recyclerView.adapter = roomInfoAdapter
        binding.recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.cancel.setOnClickListener(fun(it: View) {
            onCancelClick(it)
        })
        binding.save.setOnClickListener(fun(it: View) {
            onSaveClick(roomInfoAdapter, it)
        })
        binding.save.isClickable = !TextUtil.isEmpty(binding.editName.text.toString())
    }

    private fun clearName(view: View) {
        binding.editName.setText("")
    }

    private fun onRoomTypeSelected(id: Int) {
        // An id outside 1 to 9 yields the custom icon; setting the preset name below fires the
        // watcher, which enables save.
        val icon = RoomReNameHelper.getIconResId(id)
        binding.ivRoomType.setImageResource(icon)
        if (icon != -1) {
            binding.editName.setText(RoomReNameHelper.getRoomName(id));
        }
    }

    private fun onCancelClick(view: View) {
        ViewUtils.hideKeyboard(binding.editName)
        // Dismissal waits 180 ms after the keyboard hide request.
        binding.save.postDelayed({
            dismiss()
        }, 180)
    }

    private fun onSaveClick(roomInfoAdapter: RoomReNameAdapter, view: View) {
        // Rapid repeat taps return here, so one save sends one command.
        if (DoubleUtils.isFastDoubleClick()) {
            return
        }
        ViewUtils.hideKeyboard(binding.editName)
        val windGearData = device.deviceValueWindGear.value
        val defaultWindGear = windGearData?.defaultLevel ?: 0
        // Adapter position -1 means no preset was chosen and becomes 0; the resulting value is
        // written as the room type.
        val pos = if (roomInfoAdapter.selectPos == -1) 0 else roomInfoAdapter.selectPos
        // Nothing is sent if the cleaning-custom list has not been received yet.
        val cleaningCustom = device.personalizedCleaning.value ?: return
        // The entry whose homeId equals selectRoomId gets the new name and type, or a default
        // entry is appended if none matches.
        val modifyCleaningCustom = RoomReNameHelper.modifyRoomInfo(cleaningCustom, selectRoomId, binding.editName.text.toString(), pos, defaultWindGear)
        // noWater set to true encodes water level 0 for every room in the list, not only the
        // renamed one.
        val command = RoomReNameHelper.createCleaningCustomUploadString(modifyCleaningCustom, defaultWindGear = defaultWindGear, noWater = true)
        device.commandSendImpl.publishCleaningCustom(command, object : TuyaDevice.IDeviceHandelResult {
            override fun onSuccess() {
                binding.save.postDelayed({
                    dismiss()
                }, 180)
            }

            override fun onError(code: String?, error: String?) {
            }
        })
    }

}
