/*
 * Builds an ETDevice with 23 ordinary keys and one extended key for an IR object made by
 * ETIR.Builder(0x2100). Every constructor registers the extended key with a null value. The
 * no-argument form resets every field of each key to zero or an empty name. The two lookup forms
 * fill each key's value from Search instead. For bid 0x1956, the bid-based lookup reads most keys
 * from the code set after the one the type array names.
 */
package et.song.etclass;

import et.song.ir.IR;
import et.song.jni.ir.ETIR;

public class ETDeviceIPTV extends ETDevice
{

	private IR	iptv	= null;

/**
 * 类型选择构造
 */
	public ETDeviceIPTV()
	{
		super();

		iptv = ETIR.Builder(0x2100);

		ETKey _key;

		// The codes are 0x2101 to 0x212D; the last pass, i = 22, gives (22 << 1) + 1 = 45 = 0x2D.
		for (int i = 0; i < 23; i += 1)
		{

			_key = new ETKey();
			_key.SetState(1);
			_key.SetKey((i << 1) + 1 | 0x2100);

			_key.SetDID(0);
			_key.SetBrandIndex(0);
			_key.SetBrandPos(0);

			_key.SetName("");

			// Position, resource and row are explicitly zeroed so that every key starts from the
			// same blank state.
			_key.SetPos((float) 0.0, (float) 0.0);

			_key.SetRes(0);
			_key.SetRow(0);

			SetKey(_key);

		}

		ETKeyEx _keyex;

		for (int i = 0; i < 1; i += 1)
		{
			_keyex = new ETKeyEx();
			// The extended key code is 0x12100 | 1 = 0x12101 for the single pass.
			_keyex.SetKey(0x12100 | (i << 1) + 1);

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
 * @param did 品牌索引
 * @param index 品牌内位置
 */
	public ETDeviceIPTV(int did, int index)
	{
		super();

		iptv = ETIR.Builder(0x2100);

		ETKey _key;

		for (int i = 0; i < 23; i += 1)
		{

			_key = new ETKey();
			_key.SetState(2);
			_key.SetKey((i << 1) + 1 | 0x2100);

			_key.SetBrandIndex(did);
			_key.SetBrandPos(index);

			try
			{
				int[] brandArray = iptv.GetBrandArray(did);

				// In this brand-based form the bid 0x1956 exception is not applied; every key uses
				// brandArray[index].
				_key.SetValue(iptv.Search(brandArray[index], _key.GetKey()));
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
			_keyex.SetKey(0x12100 | (i << 1) + 1);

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
	public ETDeviceIPTV(int bid, boolean is)
	{
		super();

		iptv = ETIR.Builder(0x2100);

		ETKey _key;

		for (int i = 0; i < 23; i += 1)
		{
			_key = new ETKey();
			_key.SetKey((i << 1) + 1 | 0x2100);

			_key.SetRow(bid);

			if (is == true)
			{
				_key.SetState(6);

				try
				{
					_key.SetValue(iptv.Search(bid, _key.GetKey()));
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
					int[] arr = iptv.GetTypeArray(bid);

					// 该码库除第一个键外其余键取下一组码值
					if (bid == 0x1956)
					{
						// Only code 0x2101 (i = 0) keeps arr[0]. For example, code 0x2103 (i = 1)
						// is searched in arr[0] + 1.
						if (_key.GetKey() == (0x2100 + 1))
							_key.SetValue(iptv.Search(arr[0], _key.GetKey()));
						else
							_key.SetValue(iptv.Search(arr[0] + 1, _key.GetKey()));

					}
					else
						_key.SetValue(iptv.Search(arr[0], _key.GetKey()));
				}
				catch (Exception e)
				{

					e.printStackTrace();
				}
			}

			SetKey(_key);

		}

		ETKeyEx _keyex;

		for (int i = 0; i < 1; i += 1)
		{
			_keyex = new ETKeyEx();
			_keyex.SetKey(0x12100 | (i << 1) + 1);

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
