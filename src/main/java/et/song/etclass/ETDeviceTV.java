/*
 * Builds an ETDevice with 25 ordinary keys and one extended key for an IR object made by
 * ETIR.Builder(0x2000). The no-argument form resets each key's fields to zero, an empty name and
 * state 1. The lookup forms set state 2, 6 or 3 and fill each value from Search. Every constructor
 * then registers one extended key with code 0x12001 and a null value. For code set 0x3289, every
 * key except 0x200B is read from the code set one below.
 */
package et.song.etclass;

import et.song.ir.IR;
import et.song.jni.ir.ETIR;

public class ETDeviceTV extends ETDevice
{

	private IR	tv	= null;

/**
 * 类型选择构造
 */
	public ETDeviceTV()
	{
		super();

		tv = ETIR.Builder(0x2000);

		ETKey _key;

		for (int i = 0; i < 25; i += 1)
		{

			_key = new ETKey();
			_key.SetState(1);
			// The codes run 0x2001 to 0x2031; the last pass, i = 24, gives (24 << 1) + 1 = 49 =
			// 0x31.
			_key.SetKey((i << 1) + 1 | 0x2000);

			_key.SetDID(0);
			_key.SetBrandIndex(0);
			_key.SetBrandPos(0);

			_key.SetName("");

			_key.SetPos((float) 0.0, (float) 0.0);

			_key.SetRes(0);
			_key.SetRow(0);

			SetKey(_key);

		}

		ETKeyEx _keyex;

		for (int i = 0; i < 1; i += 1)
		{

			_keyex = new ETKeyEx();
			// The extended code is 0x12000 | 1 = 0x12001, which is separate from the ordinary key
			// range.
			_keyex.SetKey(0x12000 | (i << 1) + 1);

			try
			{
				_keyex.SetValue(null);
			}
			catch (Exception e)
			{

				e.printStackTrace();
			}

			SetKeyEx(_keyex);

		}

	}

/**
 * 查找构造
 * @param did   品牌索引
 * @param index 品牌内位置
 */
	public ETDeviceTV(int did, int index)
	{
		super();

		tv = ETIR.Builder(0x2000);

		ETKey _key;

		for (int i = 0; i < 25; i += 1)
		{

			_key = new ETKey();
			_key.SetState(2);
			_key.SetKey((i << 1) + 1 | 0x2000);

			_key.SetBrandIndex(did);
			_key.SetBrandPos(index);

			try
			{
				int[] brandArray = tv.GetBrandArray(did);
				//根据键码赋予不同的码值
				if (brandArray[index] == 0x3289)
				{

					// Code 0x200B comes from i = 5, since (5 << 1) + 1 = 11, and it alone keeps
					// brandArray[index]. Code 0x2001, for example, is searched in 0x3289 - 1 =
					// 0x3288.
					if (_key.GetKey() == (0x2000 + 11))
						_key.SetValue(tv.Search(brandArray[index], _key.GetKey()));
					else
						_key.SetValue(tv.Search(brandArray[index] - 1, _key.GetKey()));

				}
				else
				{
					_key.SetValue(tv.Search(brandArray[index], _key.GetKey()));
				}
			}
			catch (Exception e)
			{

				e.printStackTrace();
			}

			SetKey(_key);

		}

		ETKeyEx _keyex;

		for (int i = 0; i < 1; i += 1)
		{

			_keyex = new ETKeyEx();
			_keyex.SetKey(0x12000 | (i << 1) + 1);

			try
			{
				_keyex.SetValue(null);
			}
			catch (Exception e)
			{

				e.printStackTrace();
			}

			SetKeyEx(_keyex);

		}

	}

	/**
	 * 查找构造
	 * 
	 * @param bid
	 *            Bid码
	 * @param is
	 *            是否快速查找
	 */
	public ETDeviceTV(int bid, boolean is)
	{
		super();

		tv = ETIR.Builder(0x2000);

		ETKey _key;

		for (int i = 0; i < 25; i += 1)
		{
			_key = new ETKey();
			_key.SetKey((i << 1) + 1 | 0x2000);

			_key.SetRow(bid);

			// Quick lookup ignores the 0x3289 rule and searches bid for every key.
			if (is == true)
			{
				_key.SetState(6);

				try
				{
					_key.SetValue(tv.Search(bid, _key.GetKey()));
				}
				catch (Exception e)
				{

					e.printStackTrace();
				}
			}
			else
			{
				_key.SetState(3);
				{
					try
					{
						int[] arr = tv.GetTypeArray(bid);

						//根据键码赋予不同的码值
						if (bid == 0x3289)
						{
							// Here the test is on bid, not on arr[0]. When bid is 0x3289, only key
							// 0x200B searches arr[0]; every other key searches arr[0] - 1.
							if (_key.GetKey() == (0x2000 + 11))
								_key.SetValue(tv.Search(arr[0], _key.GetKey()));
							else
								_key.SetValue(tv.Search(arr[0] - 1, _key.GetKey()));

						}
						else
							_key.SetValue(tv.Search(arr[0], _key.GetKey()));
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}
			}

			SetKey(_key);

		}

		ETKeyEx _keyex;

		for (int i = 0; i < 1; i += 1)
		{

			_keyex = new ETKeyEx();
			// This extended key is added after the 25 ordinary keys, in the same way as in the
			// other two constructors.
			_keyex.SetKey(0x12000 | (i << 1) + 1);

			try
			{
				_keyex.SetValue(null);
			}
			catch (Exception e)
			{

				e.printStackTrace();
			}

			SetKeyEx(_keyex);

		}

	}
}
