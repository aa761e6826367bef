/*
 * Turns parsed air-conditioner speech attributes into a new stored device state plus one key code.
 * action first writes temperature, power, wind direction, auto wind, wind rate and mode into
 * mDevice through its setters, then picks the code. It checks the key's state and the stored power
 * before handing the code to the inherited sendKey.
 */
package et.song.speech;

import android.content.Context;

import et.song.etclass.ETDeviceAIR;
import et.song.etclass.ETKey;
import et.song.speech.internal.CtrAttr;
import et.song.speech.internal.Location;

public class AirControl extends DevControl<ETDeviceAIR> {



    /**
     * Uses the base three-argument constructor, which keeps the first device of type 49152 in the
     * first group; with none, mDevice stays null and action returns false.
     */
    public AirControl(Context context, String devName, Location location) {
        super(context,devName,location);
    }

    boolean action(CtrAttr attr) {
        if (mDevice == null) { return false;}
        int speech_code=0;

        String key = attr.attr;
        String value = attr.value;


        // The setters below change mDevice before sending. sendKey persists them with Update once
        // a client exists to write to.
        if("温度".equals(key)){
            // The spoken number is parsed as a byte and one is added before storing, so "24"
            // stores 25. A non-numeric value, or one outside -128..127, makes Byte.valueOf throw
            // out of action.
            if("Integer".equals(attr.type)){
                byte t = Byte.valueOf(value);
                t = (byte) (t +1);
                mDevice.SetTemp(t);

                speech_code=49165;
            }else if("Object(digital)".equals(attr.type)){
                // "+" picks 49163 and "-" picks 49165; any other direction leaves the code at 0.
                if("+".equals(attr.valueDirect)){
                    speech_code=49163;
                }else if ( "-".equals(attr.valueDirect)) {
                    speech_code=49165;
                }
            }
        }

        else if("开关".equals(key)){
            // "开" stores power 0 and every other value stores power 1; both send 49153.
            if("开".equals(value)){
                mDevice.SetPower((byte) 0);

            }
            else{
                mDevice.SetPower((byte) 1);
            }
            speech_code=49153;
        }
        else if("摆风".equals(key)){
            // "关" stores direction 1 with auto 1, anything else direction 2 with auto 0; power 0
            // is stored in both cases.
            if("关".equals(value)){
                mDevice.SetWindDir((byte) 1);
                mDevice.SetAutoWindDir((byte) 1);
            }else{
                mDevice.SetWindDir((byte) 2);
                mDevice.SetAutoWindDir((byte) 0);
            }
            mDevice.SetPower((byte) 0);
            speech_code=49153;
        }
        else if("左右扫风".equals(key)){
            if("关".equals(value)){
                mDevice.SetAutoWindDir((byte) 1);
                mDevice.SetWindDir((byte) 1);
            }else{
                mDevice.SetWindDir((byte) 1);
                mDevice.SetAutoWindDir((byte) 0);
            }
            mDevice.SetPower((byte) 0);
            speech_code=49153;
        }else if("上下扫风".equals(key)){
            // Only the non-"关" path touches auto wind here, so "关" keeps the auto setting already
            // stored.
            if("关".equals(value)){
                mDevice.SetWindDir((byte) 1);
            }else{
                mDevice.SetWindDir((byte) 2);
                mDevice.SetAutoWindDir((byte) 1);
            }
            mDevice.SetPower((byte) 0);
            speech_code=49153;
        }
        else if("上".equals(key)){
            mDevice.SetWindDir((byte) 1);
            mDevice.SetAutoWindDir((byte) 1);
            mDevice.SetPower((byte) 0);
            speech_code=49153;
        }
        else if("制冷".equals(key)){
            mDevice.SetTemp((byte) 25);
            mDevice.SetWindRate((byte) 1);
            mDevice.SetWindDir((byte) 1);
            mDevice.SetAutoWindDir((byte) 1);
            mDevice.SetPower((byte) 0);
            mDevice.SetMode((byte) 2);

            speech_code=49153;
        }
        else if("除湿".equals(key) |"干燥".equals(key)){
            mDevice.SetMode((byte) 2);

            speech_code=49155;
        }else if("干燥".equals(key)){
            mDevice.SetMode((byte) 2);

            speech_code=49155;
        }
        else if("送风".equals(key)){
            mDevice.SetAutoWindDir((byte) 0);
            mDevice.SetPower((byte) 0);
            mDevice.SetMode((byte) 4);

            speech_code=49153;
        }
        else if("制热".equals(key)){
            mDevice.SetTemp((byte) 30);
            mDevice.SetWindRate((byte) 1);
            mDevice.SetWindDir((byte) 3);
            mDevice.SetAutoWindDir((byte) 1);
            mDevice.SetPower((byte) 0);
            mDevice.SetMode((byte) 5);

            speech_code=49153;
        }
        else if("睡眠".equals(key)){
            // Sleep stores power 1, which on its own lets the final check below pass whatever the
            // key state is.
            mDevice.SetTemp((byte) 26);
            mDevice.SetWindRate((byte) 1);
            mDevice.SetWindDir((byte) 1);
            mDevice.SetAutoWindDir((byte) 1);
            mDevice.SetPower((byte) 1);
            mDevice.SetMode((byte) 2);

            speech_code=49161;
        }

        else if("风速".equals(key)){
            // A digital speed uses a preset with rate 4 and code 49153; any other type uses rate
            // 2, power 1 and code 49163.
            if ("Object(digital)".equals(attr.type)){
                mDevice.SetTemp((byte) 21);
                mDevice.SetWindRate((byte) 4);
                mDevice.SetWindDir((byte) 1);
                mDevice.SetAutoWindDir((byte) 0);
                mDevice.SetPower((byte) 0);
                mDevice.SetMode((byte) 2);

                speech_code=49153;

            }else {
                mDevice.SetTemp((byte) 26);
                mDevice.SetWindRate((byte) 2);
                mDevice.SetWindDir((byte) 1);
                mDevice.SetAutoWindDir((byte) 0);
                mDevice.SetPower((byte) 1);
                mDevice.SetMode((byte) 2);

                speech_code=49163;

            }

        }

        // Sends only if the key's state is 1 or 4, the code is 49153, or the power stored above is
        // 1. Example: "风速" with a non-digital type stores power 1, so 49163 is sent whatever its
        // key state. A rejected command returns false without sending and without the failure
        // dialog.
        ETKey ek = mDevice.GetKeyByValue(speech_code);
        if (ek.GetState() == 1 || ek.GetState() == 4 || speech_code==49153 || mDevice.GetPower()==1)

            return sendKey(speech_code);
        return false;

    }
}
