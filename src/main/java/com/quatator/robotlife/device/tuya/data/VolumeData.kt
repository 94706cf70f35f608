/*
 * Holds volume and its maximum; a maximum of zero or less is stored as 100.
 */
package com.quatator.robotlife.device.tuya.data

class VolumeData {
    var volume:Int=0
    var maxVolume = 100
        set(value) {
            field=if (value<=0){
                100
            }else{
                value
            }
        }
}
