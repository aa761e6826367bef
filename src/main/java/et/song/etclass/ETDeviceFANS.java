/*
 * Builds an ETDevice holding up to 22 keys for an IR object made by ETIR.Builder(0x8000). The
 * lookup constructors set each key's state, code and lookup coordinates, fill its value from
 * Search and register it with SetKey. A failed lookup is printed and the key is kept anyway.
 */
package et.song.etclass;

import et.song.ir.IR;
import et.song.jni.ir.ETIR;

public class ETDeviceFANS extends ETDevice
{

	private IR	fans	= null;

/**
 *  类型选择构造
 */
	public ETDeviceFANS()
	{
		super();

		// No keys are registered by this constructor.
		fans = ETIR.Builder(0x8000);
	}

	/**
	 * 查找构造
	 * 
	 * @param did
	 *            品牌索引
	 * @param index
	 *            品牌内位置
	 */
	public ETDeviceFANS(int did, int index)
	{
		super();

		fans = ETIR.Builder(0x8000);

		ETKey _key;

		for (int i = 0; i < 22; i += 1)
		{
			_key = new ETKey();
			_key.SetState(2);
			// For i from 0 to 21 the codes are 0x8001 through 0x802B, since (21 << 1) + 1 = 43 =
			// 0x2B.
			_key.SetKey((i << 1) + 1 | 0x8000);

			_key.SetBrandIndex(did);
			_key.SetBrandPos(index);

			try
			{
				int[] brandArray = fans.GetBrandArray(did);

				_key.SetValue(fans.Search(brandArray[index], _key.GetKey()));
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
	 * 
	 * @param bid
	 *            Bid码
	 * @param is
	 *            是否快速查找
	 */
	public ETDeviceFANS(int bid, boolean is)
	{
		super();

		fans = ETIR.Builder(0x8000);

		ETKey _key;
		for (int i = 0; i < 22; i += 1)
		{
			_key = new ETKey();
			_key.SetKey((i << 1) + 1 | 0x8000);
			_key.SetRow(bid);

			// With is true, bid itself selects the code set. With is false, GetTypeArray(bid)[0]
			// selects it.
			if (is)
			{
				_key.SetState(6);

				try
				{
					_key.SetValue(fans.Search(bid, _key.GetKey()));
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
					int[] arr = fans.GetTypeArray(bid);

					_key.SetValue(fans.Search(arr[0], _key.GetKey()));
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
