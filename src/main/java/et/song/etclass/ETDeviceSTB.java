/*
 * Builds an ETDevice holding up to 25 keys for an IR object made by ETIR.Builder(0x4000). The
 * lookup constructors fill each key's value from Search and register it with SetKey. For code set
 * 0x1956, the brand-based constructor reads every key except the first from the next code set.
 */
package et.song.etclass;

import et.song.ir.IR;
import et.song.jni.ir.ETIR;

public class ETDeviceSTB extends ETDevice
{
	private IR	stb	= null;

/**
 * 类型选择构造
 */
	public ETDeviceSTB()
	{
		super();

		// This constructor registers no keys.
		stb = ETIR.Builder(0x4000);
	}

/**
 * 查找构造
 * @param did 品牌索引
 * @param index 品牌内位置
 */
	public ETDeviceSTB(int did, int index)
	{
		super();

		stb = ETIR.Builder(0x4000);

		ETKey _key;
		for (int i = 0; i < 25; i += 1)
		{
			_key = new ETKey();
			_key.SetState(2);
			// The codes are 0x4001 through 0x4031; the last pass, i = 24, gives (24 << 1) + 1 = 49
			// = 0x31.
			_key.SetKey((i << 1) + 1 | 0x4000);

			_key.SetBrandIndex(did);
			_key.SetBrandPos(index);

			try
			{
				int[] brandArray = stb.GetBrandArray(did);

				// 该码库除第一个键外其余键取下一组码值
				if (brandArray[index] == 0x1956)
				{
					// Only code 0x4001 (i = 0) uses brandArray[index]. For example, code 0x4003 is
					// searched in 0x1956 + 1 = 0x1957.
					if (_key.GetKey() == (0x4000 + 1))
						_key.SetValue(stb.Search(brandArray[index], _key.GetKey()));
					else
						_key.SetValue(stb.Search(brandArray[index] + 1, _key.GetKey()));

				}
				else
					_key.SetValue(stb.Search(brandArray[index], _key.GetKey()));
			}
			catch (Exception e)
			{

				e.printStackTrace();
			}

			SetKey(_key);
		}

	}
/**
 * 查找构造
 * @param bid Bid码
 * @param is 是否快速查找
 */
	public ETDeviceSTB(int bid, boolean is)
	{
		super();

		stb = ETIR.Builder(0x4000);

		ETKey _key;
		for (int i = 0; i < 25; i += 1)
		{
			_key = new ETKey();
			_key.SetKey((i << 1) + 1 | 0x4000);
			_key.SetRow(bid);

			// The 0x1956 exception is not applied in this bid-based form; every key uses bid or
			// arr[0] unchanged.
			if (is)
			{
				_key.SetState(6);

				try
				{
					_key.SetValue(stb.Search(bid, _key.GetKey()));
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
					int[] arr = stb.GetTypeArray(bid);

					_key.SetValue(stb.Search(arr[0], _key.GetKey()));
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
