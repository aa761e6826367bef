/*
 * Builds an ETDevice holding up to 10 keys for an IR object made by ETIR.Builder(0x2f00). Both
 * lookup constructors fill each key's value through Search and register the key with SetKey. They
 * differ only in how the code set is chosen: by brand array position, or by bid either directly or
 * through the type array.
 */
package et.song.etclass;

import et.song.ir.IR;
import et.song.jni.ir.ETIR;

public class ETDeviceHW extends ETDevice
{
	private IR	hw	= null;

/**
 * 类型选择构造
 */
	public ETDeviceHW()
	{
		super();
		// No keys are created here.
		hw = ETIR.Builder(0x2f00);
	}

/**
 * 查找构造
 * @param did 品牌索引
 * @param index 品牌内位置
 */
	public ETDeviceHW(int did, int index)
	{
		super();

		hw = ETIR.Builder(0x2f00);

		ETKey _key;
		for (int i = 0; i < 10; i += 1)
		{
			_key = new ETKey();
			_key.SetState(2);
			// The codes are 0x2F01 to 0x2F13; for the last pass, i = 9 gives (9 << 1) + 1 = 19 =
			// 0x13.
			_key.SetKey((i << 1) + 1 | 0x2f00);

			_key.SetBrandIndex(did);
			_key.SetBrandPos(index);

			try
			{
				int[] brandArray = hw.GetBrandArray(did);

				_key.SetValue(hw.Search(brandArray[index], _key.GetKey()));
			}
			catch (Exception e)
			{

				e.printStackTrace();
			}

			// The key is registered even when the lookup above threw.
			SetKey(_key);

		}
	}
/**
 * 查找构造
 * @param bid Bid码
 * @param is 是否快速查找
 */
	public ETDeviceHW(int bid, boolean is)
	{
		super();

		hw = ETIR.Builder(0x2f00);

		ETKey _key;
		for (int i = 0; i < 10; i += 1)
		{
			_key = new ETKey();
			_key.SetKey((i << 1) + 1 | 0x2f00);
			_key.SetRow(bid);

			if (is)
			{
				_key.SetState(6);

				try
				{
					_key.SetValue(hw.Search(bid, _key.GetKey()));
				}
				catch (Exception e)
				{

					e.printStackTrace();
				}

			}
			else
			{
				_key.SetState(3);

				try
				{
					int[] arr = hw.GetTypeArray(bid);

					_key.SetValue(hw.Search(arr[0], _key.GetKey()));
				}
				catch (Exception e)
				{

					e.printStackTrace();
				}
			}

			SetKey(_key);

		}
	}
}
