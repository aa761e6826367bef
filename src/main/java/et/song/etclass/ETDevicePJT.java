/*
 * Builds an ETDevice holding up to 22 keys for an IR object made by ETIR.Builder(0xa000). The
 * lookup constructors fill each key's value from Search and register it with SetKey. A thrown
 * lookup is printed and the key is kept.
 */
package et.song.etclass;

import et.song.ir.IR;
import et.song.jni.ir.ETIR;

public class ETDevicePJT extends ETDevice
{

	private IR	pjt	= null;

	/**
	 * 类型选择构造
	 */
	public ETDevicePJT()
	{
		super();

		// This constructor leaves the key table empty.
		pjt = ETIR.Builder(0xa000);

	}

	/**
	 * 查找构造
	 * 
	 * @param did
	 *            品牌索引
	 * @param index
	 *            品牌内位置
	 */
	public ETDevicePJT(int did, int index)
	{
		super();

		pjt = ETIR.Builder(0xa000);

		ETKey _key;

		for (int i = 0; i < 22; i += 1)
		{
			_key = new ETKey();
			_key.SetState(2);
			// For i from 0 to 21 the codes are 0xA001 to 0xA02B, because (21 << 1) + 1 = 43 =
			// 0x2B.
			_key.SetKey((i << 1) + 1 | 0xa000);

			_key.SetBrandIndex(did);
			_key.SetBrandPos(index);

			try
			{
				int[] brandArray = pjt.GetBrandArray(did);

				_key.SetValue(pjt.Search(brandArray[index], _key.GetKey()));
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
	public ETDevicePJT(int bid, boolean is)
	{
		super();

		pjt = ETIR.Builder(0xa000);

		ETKey _key;

		for (int i = 0; i < 22; i += 1)
		{
			_key = new ETKey();
			_key.SetKey((i << 1) + 1 | 0xa000);

			_key.SetRow(bid);

			// Quick lookup records state 6 and searches bid directly. Otherwise the state is 3 and
			// the code set is GetTypeArray(bid)[0].
			if (is)
			{
				_key.SetState(6);

				try
				{
					_key.SetValue(pjt.Search(bid, _key.GetKey()));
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
					int[] arr = pjt.GetTypeArray(bid);

					_key.SetValue(pjt.Search(arr[0], _key.GetKey()));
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
