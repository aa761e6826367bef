/*
 * Builds an ETDevice holding 23 keys for an IR object made by ETIR.Builder(0xe000). The
 * no-argument form registers each key in state 1 with an empty byte array as its value. The lookup
 * forms use state 2 or states 6 and 3 and ask Search for each key's value, choosing the code set
 * from the brand array, from bid directly, or from the first entry of the type array.
 */
package et.song.etclass;

import et.song.ir.IR;
import et.song.jni.ir.ETIR;

public class ETDeviceLIGHT extends ETDevice
{
	private IR	light	= null;

	/**
	 * 类型选择构造
	 */
	public ETDeviceLIGHT()
	{
		super();

		light = ETIR.Builder(0xe000);

		ETKey _key;

		for (int i = 0; i < 23; i += 1)
		{
			_key = new ETKey();
			_key.SetState(1);
			// The codes run from 0xE001 to 0xE02D; the last pass, i = 22, yields (22 << 1) + 1 =
			// 45 = 0x2D.
			_key.SetKey((i << 1) + 1 | 0xe000);
			try
			{
				// An empty value marks the key as having no lookup result, unlike the
				// Search-filled values in the other constructors.
				_key.SetValue("".getBytes());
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
	 * @param did
	 *            品牌索引
	 * @param index
	 *            品牌内位置
	 */
	public ETDeviceLIGHT(int did, int index)
	{
		super();

		light = ETIR.Builder(0xe000);

		ETKey _key;

		for (int i = 0; i < 23; i += 1)
		{
			_key = new ETKey();
			_key.SetState(2);
			_key.SetKey((i << 1) + 1 | 0xe000);

			_key.SetBrandIndex(did);
			_key.SetBrandPos(index);

			try
			{
				int[] brandArray = light.GetBrandArray(did);

				// GetBrandArray is called again on every pass, even though did does not change
				// inside the loop.
				_key.SetValue(light.Search(brandArray[index], _key.GetKey()));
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
	public ETDeviceLIGHT(int bid, boolean is)
	{
		super();

		light = ETIR.Builder(0xe000);

		ETKey _key;

		for (int i = 0; i < 23; i += 1)
		{
			_key = new ETKey();
			_key.SetKey((i << 1) + 1 | 0xe000);
			_key.SetRow(bid);

			// With is true, bid itself goes to Search. With is false, it is first mapped through
			// GetTypeArray and arr[0] is used.
			if (is)
			{
				_key.SetState(6);

				try
				{
					_key.SetValue(light.Search(bid, _key.GetKey()));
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
					int[] arr = light.GetTypeArray(bid);

					_key.SetValue(light.Search(arr[0], _key.GetKey()));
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
