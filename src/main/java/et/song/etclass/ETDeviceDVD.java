/*
 * Builds an ETDevice holding up to 19 keys for an IR object made by ETIR.Builder(0x6000). The
 * lookup constructors fill each key's value from Search, using either the brand array for did or
 * the first entry of the type array for bid, and register every key with SetKey.
 */
package et.song.etclass;

import et.song.ir.IR;
import et.song.jni.ir.ETIR;

public class ETDeviceDVD extends ETDevice
{

	private IR	dvd	= null;

/**
 * 类型选择构造
 */
	public ETDeviceDVD()
	{
		super();

		// This form registers no keys; only the IR object is created.
		dvd = ETIR.Builder(0x6000);
	}

	/**
	 * 查找构造
	 * 
	 * @param did
	 *            品牌索引
	 * @param index
	 *            品牌内位置
	 */
	public ETDeviceDVD(int did, int index)
	{
		super();

		dvd = ETIR.Builder(0x6000);

		ETKey _key;

		for (int i = 0; i < 19; i += 1)
		{
			_key = new ETKey();
			_key.SetState(2);
			// The codes run 0x6001, 0x6003 and so on up to i = 18: (18 << 1) + 1 = 37 = 0x25,
			// giving 0x6025.
			_key.SetKey((i << 1) + 1 | 0x6000);

			_key.SetBrandIndex(did);
			_key.SetBrandPos(index);

			try
			{
				int[] brandArray = dvd.GetBrandArray(did);

				_key.SetValue(dvd.Search(brandArray[index], _key.GetKey()));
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
	public ETDeviceDVD(int bid, boolean is)
	{
		super();

		dvd = ETIR.Builder(0x6000);

		ETKey _key;
		for (int i = 0; i < 19; i += 1)
		{
			_key = new ETKey();
			_key.SetKey((i << 1) + 1 | 0x6000);
			_key.SetRow(bid);

			// Quick lookup (state 6) passes bid straight to Search. Otherwise (state 3) bid is
			// first mapped through GetTypeArray and only arr[0] is used.
			if (is)
			{
				_key.SetState(6);

				try
				{
					_key.SetValue(dvd.Search(bid, _key.GetKey()));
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
					int[] arr = dvd.GetTypeArray(bid);

					_key.SetValue(dvd.Search(arr[0], _key.GetKey()));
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
