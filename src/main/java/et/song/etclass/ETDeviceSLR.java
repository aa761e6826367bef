/*
 * Builds an ETDevice with at most one key for an IR object made by ETIR.Builder(0x2d00). The
 * no-argument form only creates the IR object. The lookup forms build the key with code 0x2D01,
 * fill its value from Search and register it with SetKey.
 */
package et.song.etclass;

import et.song.ir.IR;
import et.song.jni.ir.ETIR;

public class ETDeviceSLR extends ETDevice
{
	private IR	slr	= null;

	/**
	 * 类型选择构造
	 **/
	public ETDeviceSLR()
	{
		super();
		// No keys are registered by this constructor.
		slr = ETIR.Builder(0x2d00);
	}

	/**
	 * 查找构造
	 * 
	 * @param did
	 *            品牌索引
	 * @param index
	 *            品牌内位置
	 */
	public ETDeviceSLR(int did, int index)
	{

		super();

		slr = ETIR.Builder(0x2d00);

		ETKey _key;

		for (int i = 0; i < 1; i += 1)
		{
			_key = new ETKey();
			_key.SetState(2);
			// With i = 0 the code is ((0 << 1) + 1) | 0x2d00 = 0x2D01.
			_key.SetKey((i << 1) + 1 | 0x2d00);

			_key.SetBrandIndex(did);
			_key.SetBrandPos(index);

			try
			{
				int[] brandArray = slr.GetBrandArray(did);

				// An out-of-range index or a failing search is caught below, and the key is still
				// registered.
				_key.SetValue(slr.Search(brandArray[index], _key.GetKey()));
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
	public ETDeviceSLR(int bid, boolean is)
	{
		super();

		slr = ETIR.Builder(0x2d00);

		ETKey _key;
		for (int i = 0; i < 1; i += 1)
		{
			_key = new ETKey();
			_key.SetKey((i << 1) + 1 | 0x2d00);
			_key.SetRow(bid);

			// With is true, bid selects the code set directly (state 6). With is false,
			// GetTypeArray(bid)[0] selects it (state 3).
			if (is)
			{
				_key.SetState(6);

				try
				{
					_key.SetValue(slr.Search(bid, _key.GetKey()));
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
					int[] arr = slr.GetTypeArray(bid);

					_key.SetValue(slr.Search(arr[0], _key.GetKey()));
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
